/*
 * Turns an incoming message bundle into a tappable system notification. The bundle's message text
 * becomes the body and a string resource supplies the title. Tapping the notification opens
 * SharesActivity. The IntentService given to the constructor serves as the Context for the
 * builder, the PendingIntent and the NotificationManager lookup.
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

public class LBLNotificationHandler implements NotificationHandler {

    private IntentService service;

    public LBLNotificationHandler(IntentService service) {
        super();
        this.service = service;
    }

    @Override
    public boolean handleNotification(Bundle extras) {
        String msg = extras.getString("message");
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(service)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(service.getString(R.string.alert_notification_title))
                .setContentText(msg)
                .setAutoCancel(true);
        // The ID is derived from the text, so a second message with identical text replaces the
        // shown notification, while different texts stack as separate notifications.
        int NOTIFICATION_ID = msg.hashCode();

        Intent targetIntent = new Intent(service, SharesActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this handler share
        // one PendingIntent, updated in place.
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager nManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.notify(NOTIFICATION_ID, builder.build());
        // Reports the bundle as handled on every call.
        return true;
    }

    @Override
    public void onDestroy() {

    }

}
