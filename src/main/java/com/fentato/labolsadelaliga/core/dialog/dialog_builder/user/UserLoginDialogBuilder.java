/*
 * Builds the login error dialogs: one for missing parameters and one for invalid data. Both use
 * the login title and a DialogDismissOnClickListener bound to the DialogManager. Only the
 * missing-parameters case shows the errorMessage argument, through an AcceptErrorDialog; the other
 * uses a plain AcceptDialog with a fixed message.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.user;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;
import com.fentato.labolsadelaliga.ui.dialog.AcceptErrorDialog;

public class UserLoginDialogBuilder extends DialogBuilder {

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int id, String errorMessage, DialogData data) {
        Dialog dialog = null;

        switch (id) {
            case R.id.dialog_activity_login_error_missing_parameters:

                String dialogTitle = dialogManager.getString(R.string.alert_login_title);
                String dialogMessage = dialogManager.getString(R.string.alert_error_parameters);

                AcceptErrorDialog.DialogOnClickListener listener =
                        new DialogDismissOnClickListener(dialogManager);
                // errorMessage is forwarded here as extra detail shown next to the fixed
                // parameters message.
                dialog = new AcceptErrorDialog(dialogManager.getContext(),dialogTitle,
                        dialogMessage,errorMessage,listener);

                break;
            case R.id.dialog_activity_login_error_wrong_parameters:

                dialogTitle   = dialogManager.getString(R.string.alert_login_title);
                dialogMessage = dialogManager.getString(R.string.alert_error_data_invalid);

                AcceptDialog.DialogOnClickListener clickListener = new DialogDismissOnClickListener(dialogManager);
                dialog = new AcceptDialog(dialogManager.getContext(),dialogTitle,dialogMessage,clickListener);

                break;
        }
        // Null for any id other than the two login error ids.
        return dialog;
    }
}
