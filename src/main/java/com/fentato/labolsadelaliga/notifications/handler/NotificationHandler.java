package com.fentato.labolsadelaliga.notifications.handler;

import android.os.Bundle;

/**
 * Abstract content notification handler, complete if needed
 *
 */
public interface NotificationHandler {
    /**
     * Implement the behavior completely for some functionality of the project related with notifications
     * @param extras
     * @return true if the notification was handled by this handler, false otherwise
     */
    boolean handleNotification(Bundle extras);

    /**
     * Called once per handler when the service is destroyed, to release its resources.
     */
    void onDestroy();
}
