/*
 * Connects an activity to web-service broadcasts. onCreate sets the layout from
 * getContentViewLayout, then creates an empty IntentFilter for subclasses to fill and an
 * ErrorManager that shares the base DialogManager. A UIWSBroadCastReceiver is registered with that
 * filter on each resume and unregistered on each pause. Errors passed to onReceiveError go to the
 * ErrorManager. initFragment and releaseFragment swap fragments into or detach them from
 * content_frame.
 */
package com.fentato.labolsadelaliga.ui.activities.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.error.ErrorManager;
import com.fentato.labolsadelaliga.core.error.base.UIErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.receiver.UIWSBroadCastReceiver;
import com.fentato.labolsadelaliga.receiver.WSBroadCastReceiver;
import com.fentato.labolsadelaliga.receiver.interfaces.IWSReceiverInterface;

/**
 * Activity que permite usar el Pattern <code> Observer </code>
 */
public class WSReceiverABFragmentActivity extends BaseABFragmentActivity
		implements IWSReceiverInterface {

	// Declaracion de variables
	private WSBroadCastReceiver broadcastReceiver;

	// Manejador de error<br/>
	private ErrorManager errorManager;

	// Filtro del broadCastReceiver
	protected IntentFilter filter;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here, so a subclass's getContentViewLayout runs before its own
		// onCreate body and cannot rely on fields that body sets.
		setContentView(getContentViewLayout());
		// Subclasses can add actions only after super.onCreate returns, because the filter does
		// not exist before then.
		filter = new IntentFilter();
		errorManager = new ErrorManager(getDialogManager());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		doRegisterReceiver();
		super.onResume();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		doUnregisterReceiver();
		super.onPause();
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.activity_view_general;
	}

	@Override
	public void onReceiveSuccess(String action, SuccessMessage successMessage) {

	}

	@Override
	public void onReceiveError(String action, ErrorMessage errorMessage) {
		errorManager.handleError(errorMessage);
	}

	/**
	 * A new receiver is created and registered on every resume, and onPause unregisters it; the
	 * two calls must stay paired, since unregisterReceiver throws for a receiver that is not
	 * registered.
	 */
	private void doRegisterReceiver() {
		// se crea el broadCastReceiver
		broadcastReceiver = new UIWSBroadCastReceiver(this, getDialogManager());
		registerReceiver(broadcastReceiver, filter);
	}

	private void doUnregisterReceiver() {
		unregisterReceiver(broadcastReceiver);
	}

	protected void addErrorHandler(UIErrorHandler errorHandler) {
		// The handler gets the shared DialogManager before it joins the ErrorManager.
		errorHandler.attachDialogManager(getDialogManager());
		errorManager.addErrorHandler(errorHandler);
	}

	protected ErrorManager getErrorManager() {
		return errorManager;
	}

	public void initFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// replace removes whatever fragment is in content_frame and adds this one; commit
		// schedules the change instead of running it at once.
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
	}

	@Override
	public void onlabolsadelaligaClick(View v) {
		
	}

	public void releaseFragment(Fragment fragment) {
		// detach removes the fragment's view but keeps the fragment in the manager.
		getSupportFragmentManager().beginTransaction().detach(fragment)
				.commit();
	}
}
