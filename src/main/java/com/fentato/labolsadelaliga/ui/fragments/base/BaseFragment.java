/*
 * Base for the app's fragments: once the host activity exists, it binds views and then fills them
 * through the LayoutFragmentInterface hooks. It also offers helpers that send error, message and
 * loading dialogs to the host's dialog manager.
 */
package com.fentato.labolsadelaliga.ui.fragments.base;

import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragment;
import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.activities.base.BaseABFragmentActivity;

public abstract class BaseFragment extends SherlockFragment implements LayoutFragmentInterface {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ONCREATEVIEW","onactivitycreated");
		// Views are bound before populateFields runs, so populate code can use the fields that
		// mapFields set from the root view.
		mapFields(getView());
		populateFields();
	}

	
	/**
	 * Each helper below casts the host to BaseABFragmentActivity, so the fragment must be attached
	 * to such an activity.
	 */
	protected void errorDialog(String errorMessage){
		((BaseABFragmentActivity) getActivity()).getDialogManager().showDialog(R.id.dialog_general_error_message,errorMessage);
	}
	
	protected void connectionErrorDialog(){
		((BaseABFragmentActivity) getActivity()).getDialogManager().showDialog(R.id.dialog_general_error_no_connection);
	}

	protected void loadingDialogStart(){
		((BaseABFragmentActivity) getActivity()).getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
	}
	
	protected void loadingDialogStop(){
		((BaseABFragmentActivity) getActivity()).getDialogManager().removeCurrentLoadingDialog();
	}
	
	protected void showAcceptOnlyDialog(int message){
		((BaseABFragmentActivity) getActivity()).getDialogManager().showDialog(R.id.dialog_general_message, getActivity().getString(message));
	}
	
	protected void goBack(){
		((BaseABFragmentActivity) getActivity()).getDialogManager().removeCurrentLoadingDialog();
		getActivity().onBackPressed();
	}
}
