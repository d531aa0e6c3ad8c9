/*
 * Thin adapter that hands each broadcast to an IBaseReceiverInterface, passing only the intent's
 * action and extras, never the Intent itself.
 */
package com.fentato.labolsadelaliga.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fentato.labolsadelaliga.receiver.interfaces.IBaseReceiverInterface;
import com.fentato.labolsadelaliga.ui.dialog.LoadingDialog;

/**
 * Forwards every received broadcast's action and extras to the given
 * object, which must implement IBaseReceiverInterface.
 */
public class SimpleBroadCastReceiver extends BroadcastReceiver {


    private static final String TAG = "GeneralBroadCastReceiver";

    /**
     * Kept as Object and cast on each broadcast, so a target lacking IBaseReceiverInterface fails
     * with ClassCastException only when a broadcast arrives.
     */
    private Object object;

    public SimpleBroadCastReceiver(Object obj, LoadingDialog mProgressDialogManager){
        this.object = obj;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG,"onReceive");

        ((IBaseReceiverInterface)object).onReceive(intent.getAction(),intent.getExtras());
    }
}
