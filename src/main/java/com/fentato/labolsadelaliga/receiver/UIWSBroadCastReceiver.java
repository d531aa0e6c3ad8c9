/*
 * Removes the current loading dialog through DialogManager first, then delegates to
 * WSBroadCastReceiver, so the target's result callback runs after that removal.
 */
package com.fentato.labolsadelaliga.receiver;

import android.content.Context;
import android.content.Intent;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;

public class UIWSBroadCastReceiver extends WSBroadCastReceiver {
    DialogManager dialogManager;

    public UIWSBroadCastReceiver(Object object, DialogManager dialogManager) {
        super(object);

        this.dialogManager = dialogManager;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        dialogManager.removeCurrentLoadingDialog();
        super.onReceive(context,intent);
    }
}
