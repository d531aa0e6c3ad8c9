/*
 * Builds the logout dialogs: a confirm-or-cancel prompt and a general logout error. Both are
 * ConfirmCancelDialogs that get a new UserLogoutConfirmCancelDialogOnClickListener on the
 * DialogManager and share the logout title. Only the message string differs between them, so the
 * error dialog answers its buttons through the same listener class as the prompt. Neither
 * errorMessage nor data is read.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.user;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action.UserLogoutConfirmCancelDialogOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;

public class UserLogoutDialogBuilder extends DialogBuilder {
    @Override
    public Dialog buildDialog(final DialogManager dialogManager, int id, String errorMessage, DialogData data) {
        Dialog dialog = null;

        switch (id) {
            case R.id.dialog_activity_useraccount_logout:
                String dialogTitle   = dialogManager.getString(R.string.alert_logout_title);
                String dialogMessage = dialogManager.getString(R.string.alert_confirm_logout);

                ConfirmCancelDialog.DialogOnClickListener listener = new UserLogoutConfirmCancelDialogOnClickListener(dialogManager);
                dialog = new ConfirmCancelDialog(dialogManager.getContext(),dialogTitle,dialogMessage,listener);

                break;
            case R.id.dialog_activity_useraccount_logout_error_general:

                dialogTitle   = dialogManager.getString(R.string.alert_logout_title);
                dialogMessage = dialogManager.getString(R.string.alert_error_logout_default);

                // Same listener class as the prompt, so confirming here goes through the same
                // handling as confirming the first logout prompt.
                ConfirmCancelDialog.DialogOnClickListener onClickListener = new UserLogoutConfirmCancelDialogOnClickListener(dialogManager);
                dialog = new ConfirmCancelDialog(dialogManager.getContext(),dialogTitle,dialogMessage,onClickListener);

                break;
        }
        // Null for any id other than the two logout ids.
        return dialog;
    }
}
