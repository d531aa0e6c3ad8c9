/*
 * Registration screen that hosts RegisterFragment's form. A button click validates the form. A
 * valid form shows a loading dialog and starts UserRegisterService; an invalid one shows the
 * form's own error message in a dialog. The service's result comes back through the receiver as
 * the "UserRegisterService" action.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.user.UserRegisterDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.user.RegisterErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.forms.forms.base.ServiceSentForm;
import com.fentato.labolsadelaliga.ui.activities.base.WSReceiverABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.RegisterFragment;
import com.fentato.labolsadelaliga.ui.fragments.base.FormFragment;
import com.fentato.labolsadelaliga.ws.service.user.UserRegisterService;

public class RegisterActivity extends WSReceiverABFragmentActivity {
	/**
	 * Set in onCreate. Other methods cast it to RegisterFragment and its form to ServiceSentForm,
	 * so both must hold those types.
	 */
	FormFragment fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Agregamos todas las acciones de WS a las que suscribirnos antes de crear
		// el stickyWSReceiver
		filter.addAction("UserRegisterService");
		// título en la view
		setTitle(R.string.register_label_title);
		// Agregamos el dialogBuilder de la vista
		addDialogBuilder(new UserRegisterDialogBuilder());
		// Agregamos a targetFragment el Fragment
		fragment= new RegisterFragment();
		// The fragment is stored in the field before it is attached, so the click and back
		// handlers can reach it later.
		initFragment(fragment);
	}
	

    public void onRegisterButtonClick(View v)
    {
    	// Recogemos el form generado
    	ServiceSentForm registerForm=(ServiceSentForm)fragment.getForm();
    	// Validamos los datos
		if(fragment.getForm().isValid()){
			getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
			launchRegisterService(registerForm);
		}else{
			// The form's error text goes into DialogData under "errormessage_param" for the
			// form-error dialog to display.
			String formError= registerForm.getErrorMessage();
	    	DialogData dialogData= new DialogData();
	    	dialogData.putData("errormessage_param", formError);
			getDialogManager().showDialog(R.id.dialog_activity_register_form_error,dialogData);
		}
    }
    
    public void onTOSClick(View v){};

	public void onTOSOutClick(View v)
	{
		((RegisterFragment)fragment).onTOSOutClick();
	}
	
    @Override
    public void onReceiveSuccess(String action, SuccessMessage successMessage) {
		if(action.equals("UserRegisterService")){
			// Only the register action is handled; on success the success dialog is shown.
			getDialogManager().showDialog(R.id.dialog_activity_register_success);
		}
    }

    @Override
    public void onReceiveError(String action, ErrorMessage errorMessage) {
		if(action.equals("UserRegisterService")){
			// The form is passed to RegisterErrorHandler together with the error message.
			getErrorManager().handleError(new RegisterErrorHandler((ServiceSentForm)fragment.getForm()), errorMessage);
		}
    }

    
	// Lanza el servicio de registro con los datos del formulario; el resultado llega por el receiver
    private void launchRegisterService(ServiceSentForm registerForm){
		Intent userRegisterServiceIntent = new Intent(this, UserRegisterService.class);
        // All form values travel as one parcelable name-value extra under the key the service
        // defines.
        userRegisterServiceIntent.putExtra(UserRegisterService.NAME_VALUE_PAIR_DATA,registerForm.toParcelableNameValuePair());
        startService(userRegisterServiceIntent);
    }
    
	@Override
	public void onBackPressed(){
		// COmprobar si se están mostrando los TOS para ocultarlos
		if(((RegisterFragment) fragment).areTOSShown()){
			((RegisterFragment)fragment).onTOSOutClick();
		}else{
			// Leaves to StartActivity the same way the login screen does: NEW_TASK, finish, then
			// the slide animation.
			Intent intent= new Intent(this,StartActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.transition_slide_left_enter,R.anim.transition_slide_left_exit);
		}
	}
}
