package com.fentato.labolsadelaliga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.ui.activities.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Plays the Android host's part for the app under Robolectric: runs the main looper, the
 * services the app starts and the activities it opens, until nothing is pending.
 */
public class Host {

	public Activity current;
	/** The task's activities, the shown one first. */
	private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();

	public Activity start(Class<? extends Activity> activityClass) {
		// Static state is reset before anything is built, so the new activity sees an empty
		// process.
		newProcess();
		task.clear();
		current = null;
		open(Robolectric.buildActivity(activityClass));
		return settle();
	}

	/** Shows a new activity over the current one, which pauses; finished ones leave the task. */
	private void open(ActivityController<? extends Activity> controller) {
		if (!task.isEmpty()) {
			// The shown activity pauses first, as on a device before the next one resumes.
			task.peek().pause();
		}
		dropFinished();
		// setup() runs create, start and resume.
		task.push(controller.setup());
		current = controller.get();
	}

	/** When the shown activity has finished, the one below it comes back. */
	private boolean returnIfFinished() {
		// The bottom activity stays even when finishing, so current always has a screen.
		if (!current.isFinishing() || task.size() < 2) {
			return false;
		}
		// The finishing top activity pauses, then leaves with the others that finished.
		task.peek().pause();
		dropFinished();
		if (task.isEmpty()) {
			return false;
		}
		current = task.peek().resume().get();
		return true;
	}

	private void dropFinished() {
		// stop().destroy() returns the controller, never null, so only isFinishing decides;
		// stopping and destroying are done as the entry is removed.
		task.removeIf(shown -> shown.get().isFinishing() && shown.stop().destroy() != null);
	}

	/** Each start is a new process: the app's process-wide state starts empty, as on a device. */
	private static void newProcess() {
		try {
			// Only the static state of UserEntity and AppStatus is reset.
			for (Class<?> holder : new Class<?>[] { UserEntity.class, AppStatus.class }) {
				for (Field field : holder.getDeclaredFields()) {
					field.setAccessible(true);
					int modifiers = field.getModifiers();
					if (!Modifier.isStatic(modifiers)) {
						continue;
					} else if (Modifier.isFinal(modifiers)) {
						if (field.get(null) instanceof Collection) {
							((Collection<?>) field.get(null)).clear();
						}
					} else if (field.getType() == boolean.class) {
						field.setBoolean(null, false);
					} else if (!field.getType().isPrimitive()) {
						field.set(null, null);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** From the start screen, opens the login screen, logs in and returns the screen shown. */
	public Activity logIn(String name, String password) {
		current.findViewById(R.id.fragment_start_button_login).performClick();
		settle();
		((EditText) current.findViewById(R.id.activity_login_editText_name)).setText(name);
		((EditText) current.findViewById(R.id.activity_login_editText_password)).setText(password);
		((LoginActivity) current).onLoginButtonClick(null);
		return settle();
	}

	/** A form field's input: the form renumbers its input views, so it is found by place, after the label. */
	@SuppressWarnings("unchecked")
	public <T extends View> T input(int container) {
		// Child 0 is the label, child 1 the input.
		return (T) ((ViewGroup) current.findViewById(container)).getChildAt(1);
	}

	/** Presses the shown dialog's confirm (or accept) button and returns the screen shown after. */
	public Activity confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
		return settle();
	}

	/** Opens a section from the drawer's rows (0 the portfolio) and returns the screen shown. */
	public Activity openSection(int row) {
		((ListView) current.findViewById(R.id.left_drawer)).getChildAt(1 + row).findViewById(R.id.section_background).performClick();
		return settle();
	}

	/**
	 * Runs the app until it has been quiet for half a second (at most 30 seconds), and returns the
	 * screen shown. The app's clock moves on to what is due within a few seconds of the last work
	 * (delayed broadcasts, the splash), not further: a running countdown is left running.
	 */
	@SuppressWarnings("unchecked")
	public Activity settle() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication application = shadowOf(app);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 30000;
		// The horizon is 2.5 s of app time past the last work; tasks scheduled later are not run.
		long horizon = SystemClock.uptimeMillis() + 2500;
		// 25 quiet rounds of about 20 ms make the half second.
		for (int quiet = 0; quiet < 25 && System.currentTimeMillis() < deadline; ) {
			// A running AsyncTask counts as busy, so the results it posts are waited for.
			boolean busy = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
			boolean ran = !looper.isIdle();
			looper.idle();
			long next = looper.getNextScheduledTaskTime().toMillis();
			// A next time of 0 means nothing is scheduled.
			if (next > 0 && next <= horizon) {
				ran = true;
				// Moves the clock on to the horizon, running what falls due on the way.
				looper.idleFor(Duration.ofMillis(horizon - SystemClock.uptimeMillis()));
			}
			Intent service;
			while ((service = application.getNextStartedService()) != null) {
				busy = true;
				try {
					// The manifest lookup fails for a service the app does not declare.
					app.getPackageManager().getServiceInfo(service.getComponent(), 0);
					Class<? extends IntentService> serviceClass = (Class<? extends IntentService>) Class.forName(service.getComponent().getClassName());
					// The IntentService runs its intent here, on the test thread, and is destroyed
					// after.
					Robolectric.buildIntentService(serviceClass, service).create().handleIntent().destroy();
				} catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			Intent activity;
			while ((activity = application.getNextStartedActivity()) != null) {
				busy = true;
				try {
					app.getPackageManager().getActivityInfo(activity.getComponent(), 0);
					Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(activity.getComponent().getClassName());
					open(Robolectric.buildActivity(activityClass, activity));
				} catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			busy |= returnIfFinished();
			if (busy) {
				// Busy rounds push the horizon out, so delays started by that work still fall due.
				horizon = SystemClock.uptimeMillis() + 2500;
			}
			// Any work starts the quiet count again.
			quiet = busy || ran ? 0 : quiet + 1;
			try {
				// Sleeping in real time lets the server and the background threads make progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return current;
	}
}
