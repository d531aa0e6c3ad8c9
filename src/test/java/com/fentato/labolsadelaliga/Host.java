package com.fentato.labolsadelaliga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the Android host's part for the app under Robolectric: runs the main looper, the
 * services the app starts and the activities it opens, until nothing is pending.
 */
public class Host {

	public Activity current;

	public Activity start(Class<? extends Activity> activityClass) {
		current = Robolectric.buildActivity(activityClass).setup().get();
		return settle();
	}

	/** Runs the app until it has been quiet for a while, and returns the screen shown. */
	@SuppressWarnings("unchecked")
	public Activity settle() {
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int quiet = 0, round = 0; quiet < 10 && round < 400; round++) {
			boolean busy = !looper.isIdle() || looper.getNextScheduledTaskTime().toMillis() > 0;
			looper.runToEndOfTasks();
			Intent service;
			while ((service = application.getNextStartedService()) != null) {
				busy = true;
				try {
					Class<? extends IntentService> serviceClass = (Class<? extends IntentService>) Class.forName(service.getComponent().getClassName());
					Robolectric.buildIntentService(serviceClass, service).create().handleIntent().destroy();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			Intent activity;
			while ((activity = application.getNextStartedActivity()) != null) {
				busy = true;
				try {
					Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(activity.getComponent().getClassName());
					current = Robolectric.buildActivity(activityClass, activity).setup().get();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			quiet = busy ? 0 : quiet + 1;
			if (!busy) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		return current;
	}
}
