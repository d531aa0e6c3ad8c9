// Stand-in for the legacy GCM registrar: keeps its registration id in the app's preferences.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	/**
	 * Stores an id at once; the GCM library registers asynchronously through the GCM service.
	 */
	public static void register(Context context, String... senderIds) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(PROPERTY_REG_ID, senderIds[0] + ":" + context.getPackageName()).commit();
	}
}
