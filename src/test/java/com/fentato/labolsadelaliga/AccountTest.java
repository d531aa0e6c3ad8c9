/*
 * Robolectric tests of the account screen against the game server process from GameServerStandIn:
 * each test starts the app at the splash with fresh process state, logs in with a fixed account
 * and opens drawer row 6, then calls the screens' click handlers with a null view and lets Host
 * settle the app.
 */
package com.fentato.labolsadelaliga;

import static com.fentato.labolsadelaliga.LoginTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.ui.activities.AccountConfigurationActivity;
import com.fentato.labolsadelaliga.ui.activities.ChangePasswordActivity;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;
import com.fentato.labolsadelaliga.ui.activities.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private Host host = new Host();

	@Before
	public void startApp() {
		// The server has to be running before the app starts, since start settles the splash and
		// the tests then log in against it.
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
	}

	private void openAccount(String name, String password) {
		host.logIn(name, password);
		// openSection counts rows from the portfolio at 0; row 6 must land on the account
		// configuration screen.
		assertEquals(AccountConfigurationActivity.class, host.openSection(6).getClass());
	}

	/**
	 * Opens the change-password screen, fills its three fields, each found by Host.input as its
	 * container's second child, presses change and settles; callers check where the app ends up.
	 */
	private void changePassword(String old, String password, String repeat) {
		((AccountConfigurationActivity) host.current).onPasswordChangeButtonClick(null);
		assertEquals(ChangePasswordActivity.class, host.settle().getClass());
		((EditText) host.input(R.id.activity_change_password_form_old_password_ref)).setText(old);
		((EditText) host.input(R.id.activity_change_password_form_new_password_ref)).setText(password);
		((EditText) host.input(R.id.activity_change_password_form_repeat_new_password_ref)).setText(repeat);
		((ChangePasswordActivity) host.current).onPasswordChangeButtonClick(null);
		host.settle();
	}

	@Test
	public void aNewTimeZoneIsStoredAndShownOnTheNextVisit() {
		openAccount("ana", "ana12345");
		assertEquals("ana", ((TextView) host.current.findViewById(R.id.activity_account_configuration_user_textView)).getText().toString());
		Spinner timezones = host.input(R.id.activity_account_configuration_form_spinner_timezone_ref);
		int stored = timezones.getSelectedItemPosition();
		// Picks a position other than the stored one: stored 1 gives 2, any other value gives 1,
		// so the save is always a change.
		int other = stored == 1 ? 2 : 1;

		timezones.setSelection(other);
		host.settle();
		((AccountConfigurationActivity) host.current).onSaveButtonClick(null);
		host.confirmDialog();
		assertEquals(host.current.getString(R.string.alert_success_configurations_default), dialogText(R.id.dialog_confirm_text));

		// Going to the portfolio and back builds a new account screen, so the selection checked
		// next is not the old view's.
		host.openSection(0);
		host.openSection(6);
		assertEquals(other, ((Spinner) host.input(R.id.activity_account_configuration_form_spinner_timezone_ref)).getSelectedItemPosition());
	}

	@Test
	public void theNewPasswordAsTypedLogsInAfterTheChangeAndIsTheOldOneOfTheNext() {
		openAccount("marta", "marta123");
		// The new password carries a leading and a trailing space; logging in with it exactly as
		// typed must work afterwards.
		changePassword("marta123", " nueva123 ", " nueva123 ");
		assertEquals(AccountConfigurationActivity.class, host.current.getClass());

		((AccountConfigurationActivity) host.current).onLogoutButtonClick(null);
		host.confirmDialog();
		// Changing back restores the fixed password, so later tests of the run, served by the same
		// server process, can still log in with it.
		openAccount("marta", " nueva123 ");
		changePassword(" nueva123 ", "marta123", "marta123");
		assertEquals(AccountConfigurationActivity.class, host.current.getClass());
	}

	@Test
	public void aWrongOldPasswordOrAShortNewOneIsRefused() {
		openAccount("luis", "luis1234");
		changePassword("mala1234", "nueva123", "nueva123");
		assertEquals(host.current.getString(R.string.alert_error_wrong_psswd), dialogText(R.id.dialog_confirm_text));
		host.confirmDialog();

		((EditText) host.input(R.id.activity_change_password_form_new_password_ref)).setText("abc");
		((EditText) host.input(R.id.activity_change_password_form_repeat_new_password_ref)).setText("abc");
		((ChangePasswordActivity) host.current).onPasswordChangeButtonClick(null);
		// The old field still holds the wrong password, yet the screen stays and the latest dialog
		// carries another message, so the 3-character password is refused by a check of its own.
		assertEquals(ChangePasswordActivity.class, host.current.getClass());
		assertNotEquals(host.current.getString(R.string.alert_error_wrong_psswd), dialogText(R.id.dialog_confirm_text));
	}

	@Test
	public void logoutClearsTheSessionAndTheNextStartShowsTheStartScreen() {
		openAccount("demo", "demo1234");
		((AccountConfigurationActivity) host.current).onLogoutButtonClick(null);
		host.confirmDialog();
		assertEquals(StartActivity.class, host.current.getClass());
		assertFalse(UserEntity.getUserSession(host.current).validSession);

		// A new start, with process state reset by Host, must still land on the start screen, so
		// the logout outlived the activity.
		assertEquals(StartActivity.class, host.start(SplashActivity.class).getClass());
	}

	@Test
	public void aPushWithAMessageShowsItsNotificationWhichOpensThePortfolio() throws Exception {
		host.logIn("demo", "demo1234");
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// A push with no message extra must not produce a notification.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()));
		host.settle();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("message", "Tu oferta se ha completado"));
		host.settle();
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.alert_notification_title), shadowOf(shown).getContentTitle());
		assertEquals("Tu oferta se ha completado", shadowOf(shown).getContentText());

		// Firing the notification's content intent opens the shares screen once settled.
		shown.contentIntent.send();
		assertEquals(SharesActivity.class, host.settle().getClass());
	}
}
