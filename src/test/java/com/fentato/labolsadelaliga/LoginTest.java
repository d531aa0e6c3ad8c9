/*
 * Drives the login screen from start to finish under Robolectric. Each test calls
 * GameServerStandIn.ensureStarted, starts at the splash activity through the shared Host, then
 * logs in or clicks through. It checks the activity left on screen, the session stored at login,
 * or the text of the latest dialog. dialogText is also used by the other test classes to read the
 * message of whichever dialog opened last.
 */
package com.fentato.labolsadelaliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.ui.activities.LoginActivity;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;
import com.fentato.labolsadelaliga.ui.activities.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Host host = new Host();

	@Before
	public void startApp() {
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
	}

	/**
	 * Fails unless a dialog was created and is still showing, so a caller that checks a message
	 * also checks that the dialog is up. id names the TextView inside that dialog.
	 */
	static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void goodLoginStoresTheSessionAndOpensThePortfolio() {
		Activity shown = host.logIn("demo", "demo1234");

		assertEquals(SharesActivity.class, shown.getClass());
		assertTrue(UserEntity.getUserSession(shown).validSession);
		// The session saved at login is expected to hold id 1 for player demo.
		assertEquals(1, UserEntity.getUserSession(shown).id);
	}

	@Test
	public void wrongPasswordShowsTheInvalidDataDialog() {
		Activity shown = host.logIn("demo", "wrong");

		assertEquals(LoginActivity.class, shown.getClass());
		assertEquals(shown.getString(R.string.alert_error_data_invalid), dialogText(R.id.dialog_confirm_text));
	}

	@Test
	public void emptyNameShowsTheMissingDataDialog() {
		// An empty name must be refused with the missing-data message, not the invalid-data
		// message that a wrong password gives.
		host.logIn("", "demo1234");

		assertEquals(host.current.getString(R.string.alert_error_parameters), dialogText(R.id.dialog_confirm_text));
	}

	@Test
	public void remindShowsTheSentMessageOrTheServerError() {
		host.current.findViewById(R.id.fragment_start_button_login).performClick();
		host.settle();
		EditText email = (EditText) host.current.findViewById(R.id.activity_login_editText_remind_email);
		email.setText("demo@example.com");
		((LoginActivity) host.current).onRemindButtonClick(null);
		host.settle();
		assertEquals(host.current.getString(R.string.alert_loading_remind_message), dialogText(R.id.dialog_confirm_text));

		// The same screen is reused for a second address. The expected error text carries the
		// address that was sent, so the check looks for it inside the message.
		email.setText("nobody@example.com");
		((LoginActivity) host.current).onRemindButtonClick(null);
		host.settle();
		assertTrue(dialogText(R.id.dialog_confirm_text).contains("nobody@example.com"));
	}

	@Test
	public void backReturnsToTheStartScreen() {
		host.current.findViewById(R.id.fragment_start_button_login).performClick();
		assertEquals(LoginActivity.class, host.settle().getClass());
		host.current.onBackPressed();

		assertEquals(StartActivity.class, host.settle().getClass());
	}
}
