/*
 * Base button handler for single-action dialogs: a press asks the dialog manager to remove its
 * current dialog, and the other listeners here extend it and call it before their own step.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action;

import android.content.DialogInterface;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.base.SimpleDialogOnClickListener;

public class DialogDismissOnClickListener extends SimpleDialogOnClickListener {

    public DialogDismissOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored; dismissal goes through the manager, not the
        // DialogInterface.
        getDialogManager().removeCurrentDialog();
    }
}
