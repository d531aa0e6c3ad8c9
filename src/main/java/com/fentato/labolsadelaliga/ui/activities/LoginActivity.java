/*
 * Logs a user in and sends password reminders. Login shows a loading dialog and starts
 * UserLoginService with the username and password typed in the fields. Its result does not come
 * back to the click handler: it arrives later through the inherited receiver as the
 * "UserLoginService" action. That only works because onCreate adds the action to filter. The
 * password reminder works differently: it calls UserPwdRemindRequestService directly and gets its
 * outcome through a callback object held in a field.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.user.UserLoginDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.user.LoginErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.ui.activities.base.WSReceiverABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.LoginFragment;
import com.fentato.labolsadelaliga.ws.service.user.UserLoginService;
import com.fentato.labolsadelaliga.ws.service.user.UserPwdRemindRequestService;

public class LoginActivity extends WSReceiverABFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inicializamos la interfaz
		initFragment(new LoginFragment());
	    setTitle(R.string.login_label_title);
		// Agregamos todas las acciones de WS a las que suscribirnos antes de crear
		// el stickyWSReceiver
		filter.addAction("UserLoginService");
		// Agregamos los dialogbuilder
		addDialogBuilder(new UserLoginDialogBuilder());
	}

    public void onLoginButtonClick(View v)
    {
		// The loading dialog is shown before the service starts, so it is already visible while
		// the request is running.
		getDialogManager().showLoadingDialog(R.string.alert_loading_login_message);
		launchLoginService();
    }

	public void onRemindButtonClick(View v)
	{
		// Solicitamos el recordatorio de contraseña para el email introducido
		getDialogManager().showLoadingDialog(R.string.alert_loading_login_message);
		// The email is read when the button is clicked and sent as typed, with no check here; an
		// empty field is sent as an empty string.
		String email = ((EditText)findViewById(R.id.activity_login_editText_remind_email)).getText().toString();
		(new UserPwdRemindRequestService(this,userPwdRemindRequestCallback)).startRequest(email);
	}

	/**
	 * Both callbacks first remove the loading dialog shown by onRemindButtonClick, then show
	 * either the confirmation message or the error text the service returned.
	 */
	private UserPwdRemindRequestService.UserPwdRemindRequestCallback userPwdRemindRequestCallback = new UserPwdRemindRequestService.UserPwdRemindRequestCallback() {
		@Override
		public void onRequestSuccess(Void nothing) {
			getDialogManager().removeCurrentDialog();
			getDialogManager().showDialog(R.id.dialog_general_message, getString(R.string.alert_loading_remind_message));
		}

		@Override
		public void onRequestError(String errorMessage) {
			getDialogManager().removeCurrentDialog();
			getDialogManager().showDialog(R.id.dialog_general_error_message,errorMessage);
		}
		
	};

	@Override
	public void onReceiveSuccess(String action, SuccessMessage successMessage) {
		// Only the login action is acted on; any other action that reaches this receiver is
		// ignored.
		if(action.equals("UserLoginService")){
			launchSharesActivity();
		}
	}

	@Override
	public void onReceiveError(String action, ErrorMessage errorMessage) {
		if(action.equals("UserLoginService")){
			// Errors are handed to LoginErrorHandler through the shared error manager rather than
			// handled here.
			getErrorManager().handleError(new LoginErrorHandler(), errorMessage);
		}
	}

	public void launchLoginService(){
        Intent userLoginServiceIntent = new Intent(this, UserLoginService.class);
        // Both fields are read raw, without trimming or an empty check, and passed as string
        // extras named "username" and "password".
        userLoginServiceIntent.putExtra("username", ((EditText)findViewById(R.id.activity_login_editText_name)).getText().toString());
        userLoginServiceIntent.putExtra("password", ((EditText)findViewById(R.id.activity_login_editText_password)).getText().toString());
		// El resultado llega por el receiver (onReceiveSuccess / onReceiveError)
		startService(userLoginServiceIntent);
	}

	public void launchSharesActivity(){
		Intent intent= new Intent(this,SharesActivity.class);
		// NEW_TASK together with CLEAR_TASK makes SharesActivity the root of a fresh task, so Back
		// from there cannot return to the login screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
		// Called after startActivity and finish, so the slide animation applies to this screen
		// switch.
		overridePendingTransition(R.anim.transition_slide_left_enter,R.anim.transition_slide_left_exit);
	}

	@Override
	public void onBackPressed(){
		// Back goes to StartActivity with NEW_TASK only, without CLEAR_TASK, then closes this
		// screen with the same slide animation.
		Intent intent= new Intent(this,StartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.transition_slide_left_enter,R.anim.transition_slide_left_exit);
	}
	
}
