/*
 * Base class for services that report one result. onTaskComplete broadcasts the success flag and
 * the ResultMessage under the action held in serviceName, then stops the service. setServiceName
 * must be called before completion, because the broadcast intent is built from that field.
 */
package com.fentato.labolsadelaliga.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;

public abstract class BaseService extends Service {

    public String serviceName;
    public static final String SUCCESS = "success";
    public static final String SERVER_MESSAGE = "server_message";
    public static final int RESULT_ERROR_WRONG_FORMAT = -11;
    public static final int RESULT_ERROR_NO_SERVER_CONNECTION = -12;
    Handler handler = new Handler();

    /**
     * Must run before any onTaskComplete call; otherwise the broadcast intent has no action.
     */
    protected void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    protected abstract void onRequestSuccess(SuccessMessage successMessage);

    protected abstract void onRequestError(ErrorMessage errorMessage);

    protected final void onTaskComplete(final boolean success, final ResultMessage serverMessage) {
        Intent in = new Intent(serviceName);
        in.putExtra(SUCCESS, success);
        in.putExtra(SERVER_MESSAGE, serverMessage);
        sendBroadcast(in);
        // Stopping right after the broadcast means each completion ends this service instance.
        stopSelf();
    }
    protected final void onTaskComplete(final boolean success, final ResultMessage serverMessage, int delay) {
        // The delay is in milliseconds. The Handler posts to the looper of the thread that
        // constructed this service, and both the broadcast and stopSelf run there later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTaskComplete(success, serverMessage);

            }
        }, delay);
    }

}
