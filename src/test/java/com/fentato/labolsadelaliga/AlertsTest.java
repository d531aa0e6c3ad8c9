/*
 * Robolectric tests of the alerts section: before each test the app starts at the splash, logs in
 * with an account that has no alerts and opens drawer row 5. Helpers click a view or press back
 * and then settle, so dialogs and new screens are in place before the next check; alerts are
 * toggled, saved, reopened and deleted.
 */
package com.fentato.labolsadelaliga;

import static com.fentato.labolsadelaliga.LoginTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.ui.activities.AlertsActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player luis starts with no alerts. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

	private Host host = new Host();

	@Before
	public void openAlerts() {
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
		host.logIn("luis", "luis1234");
		assertEquals(AlertsActivity.class, host.openSection(5).getClass());
	}

	private View view(int id) {
		return host.current.findViewById(id);
	}

	private void click(int id) {
		view(id).performClick();
		host.settle();
	}

	private void back() {
		host.current.onBackPressed();
		host.settle();
	}

	/** Sets the buy alert's toggle and saves it. */
	private void saveBuyAlert(boolean on) {
		((CheckBox) view(R.id.check_buy_alert)).setChecked(on);
		click(R.id.save_alert_button);
		host.confirmDialog();
	}

	/** Leaves the buy and sell alerts for the alerts menu and opens them again. */
	private void reopenBuySellAlerts() {
		back();
		// Back from the buy and sell screen must show the alerts menu again, not leave the
		// section.
		assertTrue(view(R.id.buy_sell).isShown());
		click(R.id.buy_sell);
	}

	@Test
	public void aBuySellAlertIsSavedAndShownAgainThenRemoved() {
		click(R.id.buy_sell);
		assertFalse(((CheckBox) view(R.id.check_buy_alert)).isChecked());
		((CheckBox) view(R.id.check_buy_alert)).setChecked(true);
		click(R.id.save_alert_button);
		assertEquals(host.current.getString(R.string.alerts_dialog_message_alerts_saved), dialogText(R.id.dialog_confirm_text));
		host.confirmDialog();
		// Turns the alert off again and reopens to check the off state was saved, before cycling
		// it on and off once more.
		saveBuyAlert(false);
		reopenBuySellAlerts();
		assertFalse(((CheckBox) view(R.id.check_buy_alert)).isChecked());

		saveBuyAlert(true);
		reopenBuySellAlerts();
		assertTrue(((CheckBox) view(R.id.check_buy_alert)).isChecked());
		// Saving the buy toggle leaves the sell toggle off.
		assertFalse(((CheckBox) view(R.id.check_sell_alert)).isChecked());

		saveBuyAlert(false);
		reopenBuySellAlerts();
		assertFalse(((CheckBox) view(R.id.check_buy_alert)).isChecked());
	}

	@Test
	public void withNoShareValueAlertsTheCreateScreenOpensAndTheSavedAlertIsListedThenDeleted() {
		click(R.id.value_of_shares);
		ViewGroup teams = (ViewGroup) view(R.id.team_selector_linear_layout);
		// The team selector lists 18 teams; the fifth is picked.
		assertEquals(18, teams.getChildCount());
		teams.getChildAt(4).performClick();
		((EditText) view(R.id.value_greater)).setText("20.5");
		click(R.id.save_button);
		assertEquals(host.current.getString(R.string.alerts_dialog_message_alerts_saved), dialogText(R.id.dialog_confirm_text));
		host.confirmDialog();

		assertTrue(view(R.id.value_of_shares).isShown());
		click(R.id.value_of_shares);
		ListView alerts = (ListView) view(R.id.alerts_list);
		// Exactly one alert is listed, as the account had none before.
		assertEquals(1, alerts.getAdapter().getCount());
		View row = alerts.getChildAt(0);
		assertEquals("Cruz Azul", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		// The price typed as 20.5 is listed with two decimals, as 20.50.
		assertEquals("20.50", ((TextView) row.findViewById(R.id.shareValue_mayor)).getText().toString());

		// Checks the row, deletes and confirms; the same list's adapter must then be empty.
		row.findViewById(R.id.check).performClick();
		click(R.id.delete_button);
		host.confirmDialog();
		assertEquals(host.current.getString(R.string.alerts_dialog_message_alerts_deleted), dialogText(R.id.dialog_confirm_text));
		assertEquals(0, alerts.getAdapter().getCount());

		// The first back returns from the list to the menu, the second finishes the alerts screen.
		back();
		back();
		assertTrue(host.current.isFinishing());
	}

	@Test
	public void savingAShareValueAlertWithNoPriceShowsItsMessage() {
		click(R.id.value_of_shares);
		// Saving with no price set shows the missing-value message.
		click(R.id.save_button);
		assertEquals(host.current.getString(R.string.alerts_dialog_message_not_value), dialogText(R.id.dialog_confirm_text));
	}
}
