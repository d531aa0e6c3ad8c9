package com.fentato.labolsadelaliga.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;
import com.fentato.labolsadelaliga.ui.fragments.AlertsMenuFragment;

/**
 * Alerts screen; the 5 is the drawer section passed to initFragment. The alert screens open over
 * the menu, and back returns through them.
 */
public class AlertsActivity extends PortFolioFooterNavDrawerABFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 0 turns off the window's open and close animations.
		getWindow().setWindowAnimations(0);
		initFragment(new AlertsMenuFragment(), 5);
	}

	public void goToFragment(Fragment fragment) {
		goToFragment(fragment, false);
	}

	/**
	 * With replaceCurrent, the screen shown now is left off the way back.
	 */
	public void goToFragment(Fragment fragment, boolean replaceCurrent) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (replaceCurrent) {
			// Pops at once, so the replace below goes onto the stack without the current screen.
			// With an empty stack, nothing is popped.
			fragmentManager.popBackStackImmediate();
		}
		// Each screen is pushed with no name, so back undoes one step at a time.
		fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	@Override
	public void onBackPressed() {
		// With no screen stacked, the menu is showing, and back leaves the app.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			ActivityLaunchHelper.exitFromApp(this);
		}
	}
}
