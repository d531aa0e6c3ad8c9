package com.fentato.labolsadelaliga.core.dialog.dialog_builder.base;

import android.app.Dialog;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;

/**
 * Builds the dialogs of one screen or job; returns null for an id it does not know.
 */
public abstract class DialogBuilder {

    /**
     * errorMessage may be null. When DialogManager calls, data is never null.
     */
    public abstract Dialog buildDialog(DialogManager dialogManager, int id, String errorMessage, DialogData data);
}
