/*
 * Builds the dialogs for sending a changed account configuration: a confirm-or-cancel prompt
 * before the change, then an accept dialog for success, for a send error or for a form error. The
 * DialogManager supplies every string, the context and the back-reference each click listener is
 * built with. The DialogData carries the new configuration and an optional error text under the
 * keys declared below. An id that matches no case yields null.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.user;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action.InitAccountConfigurationChangeConfirmCancelDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;

public class AccountConfigurationDialogBuilder extends DialogBuilder {

    /**
     * Key under which the caller must store a ParcelableNameValuePairList of new settings before
     * asking for the confirm dialog; the confirm case casts the stored value without a check, so a
     * value of another type throws ClassCastException.
     */
    public static final String ACCOUNT_CONFIGURATION_NEW_DATA_PARAM = "account_configuration_new_data_param";
    /**
     * Key for a caller-supplied error text, read by both error cases in place of the default
     * transactions message.
     */
    public static final String ERROR_MESSAGE_DATA_PARAM = "errormessage_param";
    public static final String ERROR_TITLE_DATA_PARAM = "errortitle_param";

    @Override
    public Dialog buildDialog(final DialogManager dialogManager, int id, String errorMessage, DialogData data) {
        Dialog dialog = null;

        switch (id) {
            case R.id.dialog_account_configuration_send_change_configuration:
                // The new configuration is not shown in the dialog; it is handed to the confirm
                // listener together with the manager.
                ParcelableNameValuePairList accountConfiguration = (ParcelableNameValuePairList) data.getData(ACCOUNT_CONFIGURATION_NEW_DATA_PARAM);

                String dialogTitle   = dialogManager.getString(R.string.alert_configurations_title);
                String dialogMessage = dialogManager.getString(R.string.alert_confirm_change_configuration);

                ConfirmCancelDialog.DialogOnClickListener listener =
                        new InitAccountConfigurationChangeConfirmCancelDialogOnClickListener(dialogManager,accountConfiguration);
                dialog = new ConfirmCancelDialog(dialogManager.getContext(),dialogTitle,dialogMessage,listener);
                break;
            // Success uses a fixed message and the same dismiss listener type as the error cases,
            // so nothing from DialogData is read here.
            case R.id.dialog_account_configuration_send_change_configuration_succes:

                dialogTitle   = dialogManager.getString(R.string.alert_configurations_title);
                dialogMessage = dialogManager.getString(R.string.alert_success_configurations_default);

                AcceptDialog.DialogOnClickListener clickListener = new DialogDismissOnClickListener(dialogManager);
                dialog = new AcceptDialog(dialogManager.getContext(),dialogTitle,dialogMessage,clickListener);
                break;

            case R.id.dialog_account_configuration_send_change_error:

                String defaultMessage = dialogManager.getString(R.string.alert_error_transactions_default);
                // The default string is passed to getData as the fallback, so a caller-stored text
                // such as a server reason replaces the generic transactions error only when one
                // was put under ERROR_MESSAGE_DATA_PARAM; the cast assumes the stored value is a
                // String.
                dialogMessage = (String) data.getData(ERROR_MESSAGE_DATA_PARAM, defaultMessage);

                dialogTitle   = dialogManager.getString(R.string.alert_transactions_title);

                AcceptDialog.DialogOnClickListener errorClickListener = new DialogDismissOnClickListener(dialogManager);
                dialog = new AcceptDialog(dialogManager.getContext(),dialogTitle,
                        dialogMessage,errorClickListener);
                break;

            // Built the same way as the send-error case, with the same title, key and fallback;
            // only the id differs.
            case R.id.dialog_account_configuration_send_change_form_error:

                defaultMessage   = dialogManager.getString(R.string.alert_error_transactions_default);
                dialogMessage    = (String) data.getData(ERROR_MESSAGE_DATA_PARAM, defaultMessage);

                dialogTitle      = dialogManager.getString(R.string.alert_transactions_title);

                clickListener   = new DialogDismissOnClickListener(dialogManager);
                dialog   =
                        new AcceptDialog(dialogManager.getContext(),dialogTitle,dialogMessage,clickListener);
                break;
        }

        // Stays null when id matches none of the four cases, so callers must handle a null dialog.
        return dialog;
    }
}
