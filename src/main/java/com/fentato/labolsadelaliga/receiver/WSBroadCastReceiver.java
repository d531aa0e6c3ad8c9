/*
 * Turns a web service broadcast into a typed callback: it reads a success flag and a parcelable
 * result from the intent's extras, then calls onReceiveSuccess or onReceiveError on the target,
 * passing the intent's action along.
 */
package com.fentato.labolsadelaliga.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.receiver.interfaces.IWSReceiverInterface;

public class WSBroadCastReceiver extends BroadcastReceiver {
    private Object object;

    /**
     * Delivers web service results to the given object
     * @param object receiver of the results, must implement IWSReceiverInterface
     */
    public WSBroadCastReceiver(Object object){
        this.object = object;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        // A missing success key reads as false, so such a broadcast takes the error path.
        boolean success = bundle.getBoolean("success");

        // The sender must store a SuccessMessage under server_message when success is true and an
        // ErrorMessage otherwise; a mismatch throws ClassCastException in the casts below.
        ResultMessage message = bundle.getParcelable("server_message");
        if (success) {
            SuccessMessage successMessage = (SuccessMessage) message;
            ((IWSReceiverInterface)object).onReceiveSuccess(intent.getAction(),successMessage);

        }else{
            ErrorMessage errorMessage = (ErrorMessage) message;
            ((IWSReceiverInterface)object).onReceiveError(intent.getAction(),errorMessage);
        }
    }
}
