/*
 * Maps the two splash error ids to their message strings and builds an accept dialog with
 * FinishActivityDialogOnClickListener. Any other id yields null, so DialogManager moves on to its
 * next builder or to its general dialogs.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.FinishActivityDialogOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;

/**
 * Builds the splash errors; accepting one closes the app's first screen.
 */
public class ActivitySplashDialogBuilder extends DialogBuilder {

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int id, String errorMessage, DialogData data) {
        // Holds a string resource id, which is resolved through the manager only once an id has
        // matched.
        int message;
        switch (id) {
            case R.id.dialog_activity_splash_error_no_connection:
                message = R.string.alert_error_no_connection;
                break;
            case R.id.dialog_activity_splash_error_gcm:
                message = R.string.alert_error_gcm;
                break;
            default:
                // Returning null rather than throwing tells DialogManager that this builder does
                // not handle the id.
                return null;
        }
        return new AcceptDialog(dialogManager.getContext(), dialogManager.getString(R.string.alert_general_title),
                dialogManager.getString(message), new FinishActivityDialogOnClickListener(dialogManager));
    }
}
