package com.fentato.labolsadelaliga.notifications;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fentato.labolsadelaliga.notifications.handler.NotificationManager;

/**
 * Runs each GCM intent on a worker thread and must always release the wake lock taken by the
 * receiver.
 */
public class GcmIntentService extends IntentService {

    public static final String TAG = "GCM";
    NotificationCompat.Builder builder;

    private NotificationManager notificationManager;


    public GcmIntentService() {
        super("GcmIntentService");
        // One handler chain is built per service instance and is cleaned up in onDestroy.
        notificationManager = NotificationManager.getInstance(this);
    }

    /**
     * Passes normal GCM messages to the notification handlers.
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Reading the bundle unparcels it. A null extras would throw here, before the wake lock is
        // released.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Filtering by messageType. Possible values:
             * - send_error: This message type indicates there was an error in the attempted delivery
             * to Google Cloud Messaging servers. Usually due to a missing or invalid to: parameter.
             * - deleted_messages: When the to: request parameter references a significant number of
             * registration IDs, it usually means the app server has somehow fallen out of sync with GCM.
             * The only advice is to have the device reconcile state with the app server's records.
             * - gcm: A normal message sent by GCM.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                // Post notification of received message.
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                // Any exception from a handler is caught inside NotificationManager, so the wake
                // lock release below is still reached.
                notificationManager.handleNotification(extras);
                Log.i(TAG, "GCM Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Handlers are closed before the service itself is torn down.
        notificationManager.clean();
        super.onDestroy();
    }
}
