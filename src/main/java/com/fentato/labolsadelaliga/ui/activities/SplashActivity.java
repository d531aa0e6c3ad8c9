/*
 * Shows the splash fragment and starts GCM registration. After a successful connect, it waits 2000
 * ms and then opens SharesActivity when the stored session is valid, or StartActivity otherwise.
 * Navigation is posted on a Handler created with the activity, and onDestroy removes any close
 * still pending. A GCM failure goes to the error manager.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.ActivitySplashDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.ActivitySplashErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.extra.NetworkUtils;
import com.fentato.labolsadelaliga.notifications.GcmConnectCallback;
import com.fentato.labolsadelaliga.notifications.GcmTools;
import com.fentato.labolsadelaliga.ui.activities.base.WSReceiverABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.SplashFragment;

public class SplashActivity extends WSReceiverABFragmentActivity implements GcmConnectCallback {
	
	/**
	 * Created during activity construction on the main thread, so posted runnables run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler();
	private GcmTools gcm;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setWindowAnimations(0);
		
		initFragment(new SplashFragment());
		
		addDialogBuilder(new ActivitySplashDialogBuilder());
		
		doWorkSplashScreen();
	}
	
	private void doWorkSplashScreen()
	{		
		gcm = new GcmTools(this);
		gcm.connect(this, this); 
	}
	
	private Runnable mCloseSplashScreenTask = new Runnable() {
		public void run() {
			// The session is read when the task runs, after the delay, not when it was posted.
			if(UserEntity.getUserSession(SplashActivity.this).validSession){
				
				Intent i = new Intent(SplashActivity.this, SharesActivity.class);
	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(i);
	            SplashActivity.this.finish();	            
			}
            else{
            	Intent i = new Intent(SplashActivity.this, StartActivity.class);
	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(i);
	            SplashActivity.this.finish();
	            // Only the path to StartActivity replaces the default transition with a fade.
	            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }	        
		}
	};
	/**
	 * Shows the no-connection dialog only if the device is offline at the moment it runs.
	 */
	private Runnable mShowErrorDialogTask = new Runnable() {
		public void run() {
			if(!NetworkUtils.isOnline(SplashActivity.this))
				getDialogManager().showDialog(R.id.dialog_activity_splash_error_no_connection);
		}
	};
	
	/**
	 * Both tasks are removed before posting, so repeated calls leave a single close scheduled. For
	 * example, two connect successes 500 ms apart navigate once, 2000 ms after the second.
	 */
	private void postCloseSplashScreen(int delay)
	{
		mHandler.removeCallbacks(mCloseSplashScreenTask);
		mHandler.removeCallbacks(mShowErrorDialogTask);
		mHandler.postDelayed(mCloseSplashScreenTask, delay);
	}
	
	@Override
	protected void onDestroy() {
		// A close still pending when the user leaves the splash must not open the next screen.
		mHandler.removeCallbacks(mCloseSplashScreenTask);
		super.onDestroy();
	}

	@Override
	public void onGcmConnectSuccess(String notify_id) {
		Log.d("GCM", "Registered" + notify_id);
		postCloseSplashScreen(2000);
	}

	@Override
	public void onGcmConnectError() {
		// Error code 0 with a fixed text is what ActivitySplashErrorHandler receives for every GCM
		// failure.
		ErrorMessage error = new ErrorMessage(0,"Error GCM");
		getErrorManager().handleError(new ActivitySplashErrorHandler(), error);
	}
}
