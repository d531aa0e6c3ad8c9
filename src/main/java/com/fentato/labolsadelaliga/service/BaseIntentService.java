/*
 * Base class for background jobs run by IntentService. For each queued intent, the extras are
 * validated, the task runs, and the result goes to the subclass, all on the worker thread.
 * Subclasses report the outcome through onTaskComplete. It broadcasts an intent whose action
 * defaults to the name given to the constructor. The extras carry a success flag and the
 * ResultMessage. The delayed variants defer that broadcast through the Handler created with the
 * instance.
 */
package com.fentato.labolsadelaliga.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;

public abstract class BaseIntentService extends IntentService {

    /**
     * Broadcast action for the onTaskComplete forms that take no action argument; it is set once
     * from the constructor's name.
     */
    public String serviceName;
    public static final String SUCCESS = "success";
    public static final String SERVER_MESSAGE = "server_message";
    Handler handler = new Handler();

    public BaseIntentService(String name) {
        super(name);
        serviceName = name;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        // The extras may be null when the intent carries none. A false return skips both the task
        // and the response, so nothing is broadcast for that intent.
        if(processParams(data))
        {
            ResultMessage serverMessage = processTask();
            // The subclass decides here whether and how to call onTaskComplete with the task's
            // result.
            processResponse(serverMessage);
        }
    }

    protected abstract boolean processParams(Bundle data);

    public abstract ResultMessage processTask();

    protected abstract void processResponse(ResultMessage serverMessage);

    protected abstract void onRequestSuccess(SuccessMessage successMessage);

    protected abstract void onRequestError(ErrorMessage errorMessage);

    protected final void onTaskComplete(boolean success, ResultMessage serverMessage) {
        onTaskComplete(serviceName, success, serverMessage);
    }
    protected final void onTaskComplete(boolean success, ResultMessage serverMessage, int delay) {
        onTaskComplete(serviceName, success, serverMessage, delay);
    }

    /**
     * The action can differ from serviceName, so one service can report under another name.
     * Receivers read SUCCESS as a boolean and SERVER_MESSAGE as the message.
     */
    protected final void onTaskComplete(final String action, final boolean success, final ResultMessage serverMessage) {
        Intent in = new Intent(action);
        in.putExtra(SUCCESS, success);
        in.putExtra(SERVER_MESSAGE, serverMessage);
        sendBroadcast(in);
    }
    /**
     * The delay is in milliseconds; the broadcast runs later on the thread that created this
     * instance's Handler.
     */
    protected final void onTaskComplete(final String action, final boolean success, final ResultMessage serverMessage, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTaskComplete(action, success, serverMessage);

            }
        }, delay);
    }
}
