package com.fentato.labolsadelaliga.ui.extra;

import android.app.Activity;
import android.content.Intent;

import com.fentato.labolsadelaliga.ui.activities.StartActivity;

public class ActivityLaunchHelper {

	/**
	 * Opens the start screen on a new task, so back does not return to the screens of the session.
	 */
	public static void goToStartActivity(Activity activity) {
		Intent intent = new Intent(activity, StartActivity.class);
		// CLEAR_TASK only takes effect together with NEW_TASK; together they empty the task before
		// the start screen is shown.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Leaves the app from a section screen.
	 */
	public static void exitFromApp(Activity activity) {
		activity.moveTaskToBack(true);
		activity.finish();
	}
}
