/*
 * Builds the registration dialogs: two error variants that show a caller-supplied text or a
 * default registration error, and a success dialog with a fixed message. Every case uses the
 * registration title, an AcceptDialog and the DialogManager for strings and context. The error
 * cases use a dismiss listener, while success uses GoToStartOnClickListener. An id that matches no
 * case yields null.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.user;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.GoToStartOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;

public class UserRegisterDialogBuilder extends DialogBuilder {

    /**
     * Same literal key as in the account configuration builder, so DialogData filled for either
     * builder carries the error text under one name.
     */
    public static final String ERROR_MESSAGE_DATA_PARAM = "errormessage_param";

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int id, String errorMessage, DialogData data) {
        Dialog dialog = null;

        switch (id) {
            case R.id.dialog_activity_register_form_error:
                String defaultMessage = dialogManager.getString(R.string.alert_error_register_default);
                // The default registration message is passed to getData as the fallback; the cast
                // assumes a String was stored under this key.
                String dialogMessage = (String) data.getData(ERROR_MESSAGE_DATA_PARAM, defaultMessage);

                String dialogTitle   = dialogManager.getString(R.string.alert_register_title);

                AcceptDialog.DialogOnClickListener clickListener = new DialogDismissOnClickListener(dialogManager);
                dialog = new AcceptDialog(dialogManager.getContext(),dialogTitle,dialogMessage,clickListener);
                break;
            // Built exactly like the form-error case, with the same key, fallback and listener;
            // only the id differs.
            case R.id.dialog_activity_register_error:
                defaultMessage = dialogManager.getString(R.string.alert_error_register_default);
                dialogMessage = (String) data.getData(ERROR_MESSAGE_DATA_PARAM, defaultMessage);

                dialogTitle   = dialogManager.getString(R.string.alert_register_title);

                clickListener = new DialogDismissOnClickListener(dialogManager);
                dialog = new AcceptDialog(dialogManager.getContext(),dialogTitle,dialogMessage,clickListener);

                break;
            case R.id.dialog_activity_register_success:
                dialogTitle   = dialogManager.getString(R.string.alert_register_title);
                dialogMessage = dialogManager.getString(R.string.alert_success_register);

                // The only case in this builder that does not use the dismiss listener.
                clickListener = new GoToStartOnClickListener(dialogManager);
                dialog = new AcceptDialog(dialogManager.getContext(),dialogTitle,dialogMessage,clickListener);

                break;
        }
        // Null for any id other than the three registration ids.
        return dialog;
    }
}
