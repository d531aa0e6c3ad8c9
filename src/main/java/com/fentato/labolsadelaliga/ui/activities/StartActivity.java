/*
 * Entry screen offering login or registration. The login button is enabled once GCM registration
 * is known: checked on every resume and again when a connect succeeds. Each button opens
 * LoginActivity or RegisterActivity and finishes this screen.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentato.labolsadelaliga.core.error.error_handler.ActivitySplashErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.notifications.GcmConnectCallback;
import com.fentato.labolsadelaliga.notifications.GcmTools;
import com.fentato.labolsadelaliga.ui.activities.base.WSReceiverABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.StartFragment;

public class StartActivity extends WSReceiverABFragmentActivity implements GcmConnectCallback{

	/**
	 * Kept in a field so the GCM callbacks can enable its login button.
	 */
	private StartFragment startFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//quitando animation al iniciar la activity
		getWindow().setWindowAnimations(0);
		
		startFragment = new StartFragment();
		
		initFragment(startFragment);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// connect runs on every resume. isRegistered enables the button right away when a
		// registration already exists, without waiting for the callback.
		GcmTools gcm = new GcmTools(this);
		gcm.connect(this, this); 
		if(gcm.isRegistered())
			startFragment.enableLoginButton();
	}
	
	//Se implementan en esta activity los metodos del fragment
	public void onLoginClick(View v){
		Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from login does not return
        // here.
        finish();
	}
	
	public void onRegisterClick(View v){
		Intent intent = new Intent(this,RegisterActivity.class);
        startActivity(intent);
        finish();
	}

	@Override
	public void onGcmConnectSuccess(String notify_id) {
		startFragment.enableLoginButton();
	}

	@Override
	public void onGcmConnectError() {
		// Uses the same error handler and code 0 message as SplashActivity.
		ErrorMessage error = new ErrorMessage(0,"Error GCM");
		getErrorManager().handleError(new ActivitySplashErrorHandler(), error);
	}
	
}
