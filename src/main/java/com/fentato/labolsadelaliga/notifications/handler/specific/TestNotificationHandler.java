/*
 * Posts a fixed-title notification that opens SharesActivity, but only for bundles whose "t" entry
 * is "test"; other bundles are left untouched. Two private helpers read the type and message keys
 * with fallbacks, so an absent key leads to a skip or a placeholder body rather than a null lookup
 * result.
 */
package com.fentato.labolsadelaliga.notifications.handler.specific;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.notifications.handler.NotificationHandler;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;

public class TestNotificationHandler implements NotificationHandler {

    private IntentService service;

    public TestNotificationHandler(IntentService service) {
        super();
        this.service = service;
    }

    @Override
    public boolean handleNotification(Bundle extras) {
        // A bundle without "t" yields "" here, which never equals "test", so nothing is posted for
        // it.
        if (getNotificationType(extras).equals("test")) {

            String msg = getMessage(extras);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(service)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle("My Notification Title")
                            .setContentText(msg);

            // A fixed ID means each new test notification replaces the previous one. Without
            // auto-cancel it also stays in the shade after being tapped.
            int NOTIFICATION_ID = 12345;

            Intent targetIntent = new Intent(service, SharesActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(service, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            NotificationManager nManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            nManager.notify(NOTIFICATION_ID, builder.build());
        }
        // Returns false in both branches, even after a notification was posted.
        return false;
    }

    private String getMessage(Bundle extras) {
        if (extras.containsKey("message")) {
            return extras.getString("message");
        }
        // Placeholder body used when the bundle has no message key.
        return "<vacio>";
    }

    private String getNotificationType(Bundle extras) {
        if (extras.containsKey("t")) {
            return extras.getString("t");
        }
        return "";
    }

    @Override
    public void onDestroy() {

    }

}
