/*
 * Builds the dialogs for the my-transactions screen from a dialog id and a DialogData bag. Each of
 * the three ids yields one dialog: a request-error or remove-error AcceptDialog whose button only
 * dismisses it, or a ConfirmCancelDialog that hands the selected offer ids to the remove-offers
 * listener. Any other id returns null, and the dialogError argument is not read here.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.myTransactions;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action.InitRemoveOffersConfirmCancelDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;

import java.util.ArrayList;

public class MyTransactionsDialogBuilder extends DialogBuilder {
    public static final String ERROR_TITLE_DATA_PARAM = "errortitle_param";
    public static final String ERROR_MESSAGE_DATA_PARAM = "errormessage_param";
    /**
     * This key holds an ArrayList<String> of offer ids for the remove confirmation; callers must
     * store that exact type or the cast below fails.
     */
    public static final String REMOVE_OFFER_IDS_DIALOG_DATA_PARAM = "remove_offers_ids_param";

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int dialogId, String dialogError, DialogData data) {
        Dialog retVal = null;

        switch (dialogId) {

            case R.id.dialog_my_transactions_data_request_error:

                // Falls back to the default transactions error string when the caller put no
                // message under the key.
                String dataRequestErrorMessage = (String) data.getData(ERROR_MESSAGE_DATA_PARAM, dialogManager.getString(R.string.alert_error_transactions_default));

                retVal = new AcceptDialog(
                        dialogManager.getContext(),
                        dialogManager.getString(R.string.alert_transactions_title),
                        dataRequestErrorMessage,
                        new DialogDismissOnClickListener(dialogManager)
                );
                break;
            case R.id.dialog_my_transactions_send_remove_offers:

                // Unlike the error branches, no default is supplied here, and the generic cast is
                // unchecked, so a wrong element type only shows up when the ids are used later.
                ArrayList<String> removeOffersIds = (ArrayList<String>) data.getData(REMOVE_OFFER_IDS_DIALOG_DATA_PARAM);

                String title = dialogManager.getString(R.string.alert_delete_transaction_title);
                String message = dialogManager.getString(R.string.alert_confirm_delete_transaction);

                retVal = new ConfirmCancelDialog(
                        dialogManager.getContext(),
                        title,
                        message,
                        new InitRemoveOffersConfirmCancelDialogOnClickListener(dialogManager, removeOffersIds)
                );

                break;

            case R.id.dialog_my_transactions_remove_offers_error:

                // Same pattern as the request error, but with the delete-specific default and the
                // delete title that the confirm dialog also uses.
                String removeOffersErrorMessage = (String) data.getData(ERROR_MESSAGE_DATA_PARAM, dialogManager.getString(R.string.alert_error_transactions_delete_default));

                retVal = new AcceptDialog(
                        dialogManager.getContext(),
                        dialogManager.getString(R.string.alert_delete_transaction_title),
                        removeOffersErrorMessage,
                        new DialogDismissOnClickListener(dialogManager)
                );
                break;
        }

        return retVal;
    }
}
