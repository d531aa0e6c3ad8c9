package com.fentato.labolsadelaliga.notifications.handler;

import android.app.IntentService;
import android.os.Bundle;
import android.util.Log;

import com.fentato.labolsadelaliga.notifications.handler.specific.LBLNotificationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that contains the flow of the notification reception, contains a list of notification handlers
 * that would execute the corresponding action depending of the message
 * The handlers are executed in order of insertion, so you should put first the most specific filters
 * and last the filters that respond to more general messages.
 *
 */
public class NotificationManager {
    /**
     * Order matters: the first handler returning true stops the chain.
     */
    List<NotificationHandler> notificationHandlerList = new ArrayList<NotificationHandler>();
    /**
     * Get a default instance of the Notification Manager
     * Creates a notification handler list and adds the specific Lbl only notifications handler
     *
     */
    public static NotificationManager getInstance(IntentService context) {
        NotificationManager notificationManager = new NotificationManager();
        // Each call builds a new manager with its own handler instances rather than sharing one.
        notificationManager.addNotificationHandler(new LBLNotificationHandler(context));

        return notificationManager;
    }

    /**
     * Private constructor to force the creation using the getInstance()
     */
    private NotificationManager() {

    }

    public void addNotificationHandler(NotificationHandler notificationHandler) {
        notificationHandlerList.add(notificationHandler);
    }
    /**
     * Iterates over the notification handlers until one of them handles the message
     * @param extras
     */
    public void handleNotification(Bundle extras) {
        // The try wraps the whole loop, so one throwing handler stops all later handlers for this
        // message. The exception is logged, not rethrown.
        try {
            for (NotificationHandler notificationHandler : notificationHandlerList) {
                if (notificationHandler.handleNotification(extras)) {
                    // If no handler returns true, the message is dropped without any log.
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("GCM","Exception procesando notificacion", e);
        }
    }

    /**
     * Force close of all handlers
     */
    public void clean() {
        // Every handler is destroyed; an exception from one stops the rest.
        for (NotificationHandler notificationHandler : notificationHandlerList) {
            notificationHandler.onDestroy();
        }
    }
}
