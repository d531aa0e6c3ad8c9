/*
 * Supplies the shared base for the app's action-bar activities. It creates a DialogManager in
 * onCreate for subclasses and dialog builders. When trackGoogleAnalytics is set, onStart reports a
 * screen view to Google Analytics, and onStop ends the tracker session. Titles are shown in a
 * custom action bar view that the first setTitle call builds, replacing the stock title with a
 * TextView from a layout. Subclasses provide getContentViewLayout, which a subclass's onCreate
 * uses to choose its layout.
 */
package com.fentato.labolsadelaliga.ui.activities.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.actionbarsherlock.NavDrawerCompatibleMenuItem;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;

public abstract class BaseABFragmentActivity extends SherlockFragmentActivity {
	/**
	 * Created in onCreate, so it is null until super.onCreate has run; addDialogBuilder and
	 * getDialogManager must not be used before then.
	 */
	private DialogManager dialogManager;
	/**
	 * Subclasses can set this to false before onStart to skip the screen view report; onStop still
	 * calls activityStop either way.
	 */
	protected boolean trackGoogleAnalytics = true;
	private RelativeLayout customTitleActionBar;
	private TextView customTitleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogManager = new DialogManager(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override()
	public void onStart() {
		super.onStart();
		if (trackGoogleAnalytics) {
			EasyTracker tracker = EasyTracker.getInstance(this);
			// The screen name is the class's simple name with every "Activity" removed, so
			// SharesActivity is reported as "Shares".
			tracker.set("&cd",
					getClass().getSimpleName().replace("Activity", ""));
			tracker.send(MapBuilder.createAppView().build());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	protected abstract int getContentViewLayout();

	protected void addDialogBuilder(DialogBuilder dialogBuilder) {
		dialogManager.addDialogBuilder(dialogBuilder);
	}

	

	/**
	 * Método que regresa el DialogManager para que sea usado dentro de cada uno
	 * de los activities
	 * 
	 * @return El objeto dialog manager
	 */
	public DialogManager getDialogManager() {
		return dialogManager;

	}
	
	/**
	 * Wraps the ActionBarSherlock item in NavDrawerCompatibleMenuItem so it can be passed where a
	 * platform android.view.MenuItem is expected, as the drawer toggle's onOptionsItemSelected
	 * does.
	 */
	public MenuItem getMenuItem(com.actionbarsherlock.view.MenuItem item){
		return new NavDrawerCompatibleMenuItem(item);
	}


	/**
	 * Hides the stock title and installs view_actionbar_title as a full-size, left-aligned custom
	 * view, keeping its actionbar_title TextView for setTitle; it also enables the home button and
	 * the up indicator.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initCustomTitleView() {
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		customTitleActionBar = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.view_actionbar_title, null);
		ActionBar.LayoutParams params;
		
			params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);
		
		customTitleTextView = (TextView) customTitleActionBar
				.findViewById(R.id.actionbar_title);
		
		getSupportActionBar().setCustomView(customTitleActionBar, params);

		



		
		getSupportActionBar().setHomeButtonEnabled(true);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	public void setDisplayTitle(boolean display){
		// The title lives in the custom view, so passing false hides the title text.
		getSupportActionBar().setDisplayShowCustomEnabled(display);
	}
	@Override
	public void setTitle(int stringId) {
		setTitle(getString(stringId));
	}

	@Override
	public void setTitle(CharSequence title) {
		// The custom title view is built on first use, so any setTitle call, including the int
		// variant that delegates here, works without earlier setup.
		if (customTitleTextView == null) {
			initCustomTitleView();
		}
		customTitleTextView.setText(title);
	}
	public void onlabolsadelaligaClick(View v){
		
	}
	
}
