package com.fentato.labolsadelaliga.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * API to simplify the sign in and sign out to the GCM servers.
 *
 */
public class GcmTools {

    /**
     * Action intent extra to perform asynchronous Gcm Register
     */
    public static final String ACTION_DATA_GCM_REGISTER_SUCCESS = "gcm.data_gcm_register_success";

    /**
     * Broadcast intent to inform that the GCM Register finished
     */
    public static final String ACTION_ON_GCM_REGISTER_FINISH = "gcm.on_gcm_register_finish";

    /**
     * Project number used in the GCM services to connect.
     */
    String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Filled lazily by connect or by the background task, whichever runs first.
     */
    protected GoogleCloudMessaging gcm;

    protected Context context;

    /**
     * Holds an empty string when the app has no valid registration for the current app version.
     */
    protected String regid;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 6000;
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";


    public GcmTools(Context context) {
        this.context = context;
    }

    /**
     * Connects to the GCM services. If the device already signed in and the registration id was
     * already stored, the callback is called immediatly. Otherwise it tries to sign in the device
     * in a background thread. This will fail if Google Play services is not installed.
     * @param callback A callback to know when the sign in is ready.
     * @param activity
     */
    public void connect(GcmConnectCallback callback, Activity activity) {
        if (checkPlayServices(activity)) {
            gcm = GoogleCloudMessaging.getInstance(context);
            // getRegistrationId returns an empty string after an app update, so the device
            // registers again for the new version.
            regid = getRegistrationId();

            if (regid.isEmpty()) {
                registerInBackground(callback);
            } else if (callback != null) {
                callback.onGcmConnectSuccess(regid);
            }
        } else {
            if (callback != null) {
                callback.onGcmConnectError();
            }
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     * @return Return {@code true} if the Goole Play Services APK was available and {@code false} otherwise.
     * @param activity
     */
    private boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Only user-recoverable errors show a dialog. Every other failure just returns false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the current app registration ID for GCM. The method checks in the shared preferences
     * if the version of the app is the same to when the token was created. It returns an empty
     * string if has not been signed in or the signed in id has been discarded
     * @return The registration ID.
     */
    public String getRegistrationId() {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");

        if (!isRegistered()) {
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int currentVersion = getAppVersion(context);
        // MIN_VALUE is the default for a missing version, so it never matches a real versionCode
        // and forces an empty result.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * Gets the registration id from the shared preferences. An empty string means it is not registered
     * @return true if there is a registration id stored in the shared preferences
     */
    public boolean isRegistered() {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        return registrationId.length() > 0;
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private static SharedPreferences getGcmPreferences(Context context) {
        // The preferences file is named after the class, so renaming GcmTools loses any stored
        // registration.
        return context.getSharedPreferences(GcmTools.class.getSimpleName(), Context.MODE_PRIVATE);
    }
    /**
     * Registers the application with GCM servers in a background thread. It signs in and store the
     * registration ID and the app versionCode in the application's shared preferences. On the UI thread,
     * it then calls the callback giving the registration ID.
     * @param callback A GcmConnectCallback that will be called on the UI thread after sign in.
     */
    private void registerInBackground(final GcmConnectCallback callback) {
        // doInBackground runs off the UI thread; onPostExecute runs the callback on the UI thread.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                boolean result = false;
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    // result becomes true only after register returns. If storeRegistrationId then
                    // throws, the task fails before reaching onPostExecute.
                    regid = gcm.register(SENDER_ID);
                    result = true;

                    // Persist the regID - no need to register again.
                    storeRegistrationId(context, regid);
                } catch (IOException ex) {
                    // The fallback fires only for this exact error text. It still reports failure,
                    // because result stays false.
                    if ("AUTHENTICATION_FAILED".equals(ex.getMessage())) {
                        //try old method
                        Log.d("GCM", "Trying old way");
                        GCMRegistrar.checkDevice(context);
                        GCMRegistrar.checkManifest(context);
                        // The legacy registration starts only when the legacy registrar has no
                        // stored id.
                        if(GCMRegistrar.getRegistrationId(context).equals("")){
                            GCMRegistrar.register(context.getApplicationContext(), SENDER_ID);
                        }
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // A null callback lets the registration run without any notification of its
                // result.
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onGcmConnectSuccess(regid);
                } else {
                    callback.onGcmConnectError();
                }
            }
        }.execute(null, null, null);
    }


    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // This is the version stored next to the id; a mismatch later invalidates the id.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Hook for sending the stored registration id to the web server; does nothing by default.
     */
    protected void sendRegistrationIdToBackend() {
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     * @param context application's context.
     * @param regId registration ID
     */
    public static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously, so the id is stored before the callback runs.
        editor.commit();
    }
}
