/*
 * Robolectric tests of DialogManager on a StartActivity brought to resumed state per test: that
 * dialogs replace each other, that the auth error dialog ends the session, and that ErrorManager
 * falls back to each handler's default message. Dialog text is read through LoginTest.dialogText
 * and dialogs are found with ShadowDialog.getLatestDialog.
 */
package com.fentato.labolsadelaliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.portfolio.PortFolioDataRequestDialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.user.AccountConfigurationDialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.user.UserRegisterDialogBuilder;
import com.fentato.labolsadelaliga.core.error.ErrorManager;
import com.fentato.labolsadelaliga.core.error.error_handler.portfolio.PortfolioErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.user.AccountConfigurationErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.user.RegisterErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.ui.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

	/**
	 * setup creates, starts and resumes the activity; the DialogManager taken from it serves every
	 * check in a test.
	 */
	private StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
	private DialogManager dialogs = activity.getDialogManager();

	@Test
	public void oneDialogShowsAtATimeAndOnlyTheLoadingOneIsRemovedAsLoading() {
		dialogs.showLoadingDialog(R.string.alert_loading_default_message);
		Dialog loading = ShadowDialog.getLatestDialog();
		dialogs.showDialog(R.id.dialog_general_message, "hola");
		Dialog message = ShadowDialog.getLatestDialog();
		// Showing the message hides the loading dialog: only one shows at a time.
		assertFalse(loading.isShowing());

		dialogs.removeCurrentLoadingDialog();
		// Removing the loading dialog leaves a non-loading current dialog showing.
		assertTrue(message.isShowing());

		dialogs.removeCurrentDialog();
		assertFalse(message.isShowing());
	}

	@Test
	public void theAuthErrorDialogEndsTheSessionAndReturnsToTheStartScreen() {
		UserSession session = UserEntity.getUserSession(activity);
		// Saves a valid session first, so that clearing it can be seen.
		session.validSession = true;
		session.save(activity);

		dialogs.showErrorDialog(R.id.dialog_general_error_auth, 11);
		assertEquals(activity.getString(R.string.alert_error_auth), LoginTest.dialogText(R.id.dialog_confirm_text));
		// Pressing confirm on the auth error must clear the stored session and start
		// StartActivity; Robolectric records the start as the next started activity instead of
		// launching it.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();

		assertFalse(UserEntity.getUserSession(activity).validSession);
		assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aServerCodeNoCaseNamesShowsTheHandlersDefaultMessage() {
		dialogs.addDialogBuilder(new UserRegisterDialogBuilder());
		dialogs.addDialogBuilder(new AccountConfigurationDialogBuilder());
		dialogs.addDialogBuilder(new PortFolioDataRequestDialogBuilder());
		// Builders for the register, account and portfolio areas are registered so each handler's
		// dialog can be shown.
		ErrorManager errors = new ErrorManager(dialogs);

		// The same code 2 yields each handler's own default message: register, configurations and
		// portfolio in turn.
		errors.handleError(new RegisterErrorHandler(null), new ErrorMessage(2));
		assertEquals(activity.getString(R.string.alert_error_data_invalid), LoginTest.dialogText(R.id.dialog_confirm_text));
		errors.handleError(new AccountConfigurationErrorHandler(), new ErrorMessage(2));
		assertEquals(activity.getString(R.string.alert_error_configurations_default), LoginTest.dialogText(R.id.dialog_confirm_text));
		errors.handleError(new PortfolioErrorHandler(), new ErrorMessage(2));
		assertEquals(activity.getString(R.string.alert_error_portfolio_default), LoginTest.dialogText(R.id.dialog_confirm_text));
	}
}
