package com.fentato.labolsadelaliga;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost and TabSpec run, as on a device (the tabs in their widget, the
 * first tab selected once added); Robolectric's own shadows keep the tabs in a list of their own.
 */
@Implements(TabHost.class)
public class TabHostOnDeviceShadow extends ShadowViewGroup {

	/**
	 * With no methods of its own, this shadow leaves every TabSpec call to the framework's code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
