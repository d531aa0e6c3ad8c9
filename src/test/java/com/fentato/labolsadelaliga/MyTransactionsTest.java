/*
 * Checks the player's transactions section. Setup logs carlos in and opens section 1. The tests
 * then read the pending-offer list, withdraw ticked offers, switch to the buying and selling tabs,
 * and force a refresh that is refused for the session. Rows are read through the adapter's getView
 * rather than the laid-out children, so rows scrolled out of sight are counted too.
 */
package com.fentato.labolsadelaliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.ui.activities.MyTransactionsActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;
import com.fentato.labolsadelaliga.ui.activities.StartActivity;
import com.fentato.labolsadelaliga.ui.fragments.MyPendingTransactionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The player carlos holds twelve standing offers, one a club, and has bought and sold before. */
@RunWith(RobolectricTestRunner.class)
public class MyTransactionsTest {

	private Host host = new Host();
	/**
	 * The transactions activity opened in setup. It is reassigned when a test logs in again.
	 */
	private Activity screen;

	@Before
	public void openMyTransactions() {
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
		host.logIn("carlos", "carlos12");
		screen = host.openSection(1);
		assertEquals(MyTransactionsActivity.class, screen.getClass());
	}

	/** The club and shares of each row the adapter holds, as the rows show them. */
	private List<String> rows(int listId, int nameId, int sharesId) {
		ListView list = (ListView) screen.findViewById(listId);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh row for index i, so the text comes
			// from the adapter's data and not from a recycled view.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(nameId)).getText() + " " + ((TextView) row.findViewById(sharesId)).getText());
		}
		return rows;
	}

	private List<String> pendingRows() {
		return rows(R.id.my_pending_transaction_listview, R.id.pending_transaction_list_item_name_textView, R.id.pending_transaction_list_item_shares_TextView);
	}

	@Test
	public void aTickedOfferScrolledOutOfSightIsTheOneWithdrawnAndItsCashIsFreed() {
		ListView list = (ListView) screen.findViewById(R.id.my_pending_transaction_listview);
		// Row 2 must be the Pue offer before it is ticked. The later check for "Pue 10" depends on
		// this.
		assertEquals("Pue", ((TextView) list.getChildAt(2).findViewById(R.id.pending_transaction_list_item_name_textView)).getText());
		String cash = ((TextView) screen.findViewById(R.id.portofolio_footer_container_hidden_values_header_cash_value)).getText().toString();

		list.getChildAt(2).findViewById(R.id.pending_transaction_list_item_Checkbox).performClick();
		// Scrolling to the last of the twelve offers pushes row 2 out of sight. The tick must
		// survive view recycling for that offer to be the one withdrawn.
		list.setSelection(11);
		host.settle();
		screen.findViewById(R.id.my_pending_transaction_remove_offers_button).performClick();
		host.confirmDialog();

		List<String> after = pendingRows();
		assertEquals(11, after.size());
		assertFalse(after.contains("Pue 10"));
		String freed = ((TextView) screen.findViewById(R.id.portofolio_footer_container_hidden_values_header_cash_value)).getText().toString();
		// Dollar signs and thousands separators are stripped, so "$8,750.00" becomes 8750.00.
		// Withdrawing the Pue offer must free exactly 62.
		assertEquals(Double.parseDouble(cash.replaceAll("[$,]", "")) + 62, Double.parseDouble(freed.replaceAll("[$,]", "")), 0.001);
	}

	@Test
	public void removeWithNothingTickedSendsNothing() {
		// The dialog shown before the click is kept, so any new dialog opening by the click would
		// fail assertSame.
		Dialog shown = ShadowDialog.getLatestDialog();
		screen.findViewById(R.id.my_pending_transaction_remove_offers_button).performClick();
		// The click queued no service start.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		assertSame(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void theBuyingAndSellingTabsListTheDealsNewestFirst() {
		TabHost tabs = (TabHost) screen.findViewById(R.id.tabhost);
		tabs.setCurrentTab(1);
		host.settle();
		// The buying tab lists club and share count, newest first.
		assertEquals(List.of("Pum 50", "Pac 40", "Mor 40"), rows(R.id.historic_transaction_listview, R.id.buying_transaction_list_item_name_textView, R.id.buying_transaction_list_item_shares_TextView));

		tabs.setCurrentTab(2);
		host.settle();
		assertEquals(List.of("Pum 10"), rows(R.id.historic_transaction_listview, R.id.buying_transaction_list_item_name_textView, R.id.buying_transaction_list_item_shares_TextView));
	}

	@Test
	public void afterARefreshRefusedForTheSessionThePendingOffersShowOnTheNextLogin() {
		UserSession session = UserEntity.getUserSession(screen);
		// The saved token is replaced and saved before the refresh, so the refresh request carries
		// that token.
		session.token = "caducado";
		session.save(screen);
		((MyPendingTransactionsFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.realtabcontent)).updateMyPendingTransactions();
		host.settle();
		// Confirming the dialog that follows the refused refresh ends on the start screen.
		assertEquals(StartActivity.class, host.confirmDialog().getClass());

		host.logIn("carlos", "carlos12");
		screen = host.openSection(1);
		// The offers are still listed after logging in again, so the refused refresh did not clear
		// them.
		assertFalse(pendingRows().isEmpty());
	}
}
