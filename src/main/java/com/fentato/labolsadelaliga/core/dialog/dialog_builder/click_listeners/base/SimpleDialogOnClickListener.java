package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.base;

import android.app.Activity;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;

/**
 * Base of the dialog listeners: gives them the DialogManager and the activity it serves.
 */
public abstract class SimpleDialogOnClickListener implements AcceptDialog.DialogOnClickListener {

    private DialogManager dialogManager;

    public SimpleDialogOnClickListener(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    protected DialogManager getDialogManager() {
        return dialogManager;
    }

    /**
     * Reads the manager's public field on each call, so a listener always acts on the activity its
     * manager serves.
     */
    protected Activity getActivity() {
        return dialogManager.activity;
    }
}
