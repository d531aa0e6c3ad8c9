package com.fentato.labolsadelaliga.notifications;

/**
 * Callback to the connect call of GcmTools
 *
 */
public interface GcmConnectCallback {
    /**
     * Called when the connection succeeded
     */
    public void onGcmConnectSuccess(String regId);

    /**
     * Called when an error ocurred
     */
    public void onGcmConnectError();
}
