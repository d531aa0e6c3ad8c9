/*
 * Runs the splash screen under Robolectric and checks what follows it: the start screen appears
 * with login enabled, a push registration is stored, one saved by an older app version is
 * replaced, and backing out of the splash starts no activity. registeredAtVersion seeds the
 * registration the splash reads, so the tests that need one call it before building the splash.
 */
package com.fentato.labolsadelaliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.fentato.labolsadelaliga.notifications.GcmTools;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;
import com.fentato.labolsadelaliga.ui.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashRegistersForPushAndOpensTheStartScreenWithLoginEnabled() {
		Activity shown = new Host().start(SplashActivity.class);

		assertEquals(StartActivity.class, shown.getClass());
		assertTrue(new GcmTools(shown).isRegistered());
		assertTrue(shown.findViewById(R.id.fragment_start_button_login).isEnabled());
	}

	/** Stores a push registration as made by the app at the given version. */
	private static void registeredAtVersion(int version) {
		// commit writes synchronously, so the entry is already stored when the test starts the
		// splash on its next line.
		RuntimeEnvironment.getApplication().getSharedPreferences(GcmTools.class.getSimpleName(), Context.MODE_PRIVATE).edit()
				.putString("registration_id", "registro-anterior").putInt("appVersion", version).commit();
	}

	@Test
	public void aRegistrationMadeByAnOlderVersionIsRenewed() {
		registeredAtVersion(0);
		Activity shown = new Host().start(SplashActivity.class);

		assertEquals(StartActivity.class, shown.getClass());
		assertFalse(new GcmTools(shown).getRegistrationId().isEmpty());
	}

	@Test
	public void leavingTheSplashBeforeItClosesOpensNoScreen() {
		registeredAtVersion(1);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();

		// Advances the main looper's clock three seconds, so any start the splash had posted with
		// a delay would have run before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
