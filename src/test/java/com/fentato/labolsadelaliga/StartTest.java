package com.fentato.labolsadelaliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentato.labolsadelaliga.notifications.GcmTools;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;
import com.fentato.labolsadelaliga.ui.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashRegistersForPushAndOpensTheStartScreenWithLoginEnabled() {
		Activity shown = new Host().start(SplashActivity.class);

		assertEquals(StartActivity.class, shown.getClass());
		assertTrue(new GcmTools(shown).isRegistered());
		assertTrue(shown.findViewById(R.id.fragment_start_button_login).isEnabled());
	}
}
