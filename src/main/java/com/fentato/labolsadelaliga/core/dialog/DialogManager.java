/*
 * Routes a dialog id to the first registered builder that returns a dialog, and falls back to the
 * general dialogs built here, which throw for an unknown id. The public show methods all end in
 * the private showDialog or in show. show dismisses the current dialog before it keeps and shows
 * the new one, so each new dialog replaces the one this manager showed last. The error variants
 * pass the numeric error code on as the message text.
 */
package com.fentato.labolsadelaliga.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.CleanUserSessionClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.FinishActivityDialogOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;
import com.fentato.labolsadelaliga.ui.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Shows the dialogs of one activity, one at a time: each new dialog, the loading dialog included,
 * replaces the one showing. The builders are asked in turn; the general dialogs are built here.
 */
public class DialogManager {

    /**
     * Public because the dialog listeners reach the activity through this field to start services
     * or finish the screen.
     */
    public Activity activity;
    /**
     * Builders are asked in the order they were added, and the first non-null dialog wins, so an
     * earlier builder shadows a later one for the same id.
     */
    private ArrayList<DialogBuilder> dialogBuilders = new ArrayList<DialogBuilder>();
    private Dialog currentDialog;

    public DialogManager(Activity activity) {
        this.activity = activity;
    }

    public void addDialogBuilder(DialogBuilder dialogBuilder) {
        dialogBuilders.add(dialogBuilder);
    }

    public void showDialog(int dialogId) {
        showDialog(dialogId, null, new DialogData());
    }

    public void showDialog(int dialogId, String message) {
        showDialog(dialogId, message, new DialogData());
    }

    public void showDialog(int dialogId, DialogData data) {
        showDialog(dialogId, null, data);
    }

    public void showErrorDialog(int dialogId, int errorCode) {
        // The code becomes the message as text; for example, 500 is passed on as "500".
        showDialog(dialogId, String.valueOf(errorCode), new DialogData());
    }

    public void showErrorDialog(int dialogId, int errorCode, DialogData data) {
        showDialog(dialogId, String.valueOf(errorCode), data);
    }

    public void showLoadingDialog(int stringResId) {
        showLoadingDialog(stringResId, false);
    }

    public void showLoadingDialog(int stringResId, boolean cancelable) {
        // show has already made the new loading dialog currentDialog, so the next line changes the
        // loading dialog and not the one it replaced.
        show(new LoadingDialog(activity, getString(stringResId)));
        currentDialog.setCancelable(cancelable);
    }

    public void removeCurrentDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    public void removeCurrentLoadingDialog() {
        // Any other dialog stays in place, for example an error dialog that was shown after the
        // loading one.
        if (currentDialog instanceof LoadingDialog) {
            removeCurrentDialog();
        }
    }

    public String getString(int stringResId) {
        return activity.getString(stringResId);
    }

    public Context getContext() {
        return activity;
    }

    private void showDialog(int dialogId, String message, DialogData data) {
        Dialog dialog = null;
        for (int i = 0; dialog == null && i < dialogBuilders.size(); i++) {
            dialog = dialogBuilders.get(i).buildDialog(this, dialogId, message, data);
        }
        if (dialog == null) {
            dialog = buildGeneralDialog(dialogId, message);
        }
        show(dialog);
    }

    private Dialog buildGeneralDialog(int dialogId, String message) {
        int text;
        switch (dialogId) {
            case R.id.dialog_general_message:
            case R.id.dialog_general_error_message:
                return new AcceptDialog(activity, getString(R.string.alert_general_title), message, new DialogDismissOnClickListener(this));
            case R.id.dialog_general_message_finish:
                return new AcceptDialog(activity, getString(R.string.alert_general_title), message, new FinishActivityDialogOnClickListener(this));
            // The two fixed-text errors set text and break to the shared build after the switch,
            // while the auth error returns its own dialog with CleanUserSessionClickListener.
            case R.id.dialog_general_error_no_connection:
                text = R.string.alert_error_no_connection;
                break;
            case R.id.dialog_general_error_server_error:
                text = R.string.alert_error_server;
                break;
            case R.id.dialog_general_error_auth:
                return new AcceptDialog(activity, getString(R.string.alert_general_title), getString(R.string.alert_error_auth), new CleanUserSessionClickListener(this));
            default:
                // No builder returned a dialog and no case matched, so showDialog fails with this
                // exception instead of showing nothing.
                throw new UnsupportedOperationException("No dialog for id " + dialogId);
        }
        return new AcceptDialog(activity, getString(R.string.alert_general_title), getString(text), new DialogDismissOnClickListener(this));
    }

    private void show(Dialog dialog) {
        // Dismissing first keeps the previous dialog from staying on screen behind the new one.
        removeCurrentDialog();
        currentDialog = dialog;
        dialog.show();
    }
}
