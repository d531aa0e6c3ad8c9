package com.fentato.labolsadelaliga.actionbarsherlock;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;

/**
 * The support library's drawer toggle for the ActionBarSherlock activities, whose action bar is
 * the platform's from Android 4.0 on.
 */
public class ActionBarDrawerToggleCompat extends ActionBarDrawerToggle {

	/**
	 * Only passes its arguments through. The drawer image and both content descriptions are
	 * resource ids.
	 */
	public ActionBarDrawerToggleCompat(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
	}
}
