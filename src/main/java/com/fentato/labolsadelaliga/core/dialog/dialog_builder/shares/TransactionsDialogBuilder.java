/*
 * Builds the dialogs for buying and selling shares from a dialog id and a DialogData bag keyed by
 * the constants declared here. The TransactionEntity stored under the transaction key drives two
 * cases: its type chooses the buy or the sell strings, and its amount chooses singular or plural
 * success text. The confirm case passes the entity to the listener that starts the transaction.
 * The success case ends in a portfolio-update listener. The error cases show a caller-supplied
 * title and message with either a dismiss or a reset-to-maximum listener. Unknown ids return null.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.shares;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action.InitTransactionConfirmCancelDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action.UpdatePortfolioAndGoToSharesActivityConfirmCancelDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.ResetTransactionSharesNumberToMaxAmmountDialogOnClickListener;
import com.fentato.labolsadelaliga.entities.shares.TransactionEntity;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;

public class TransactionsDialogBuilder extends DialogBuilder {

    /**
     * Key for the TransactionEntity read by both the confirm case and the success case.
     */
    public static final String TRANSACTION_DIALOG_DATA_PARAM = "transaction_param";
    /**
     * Keys for the caller-built error title and message; both error cases read them, and a missing
     * key yields null text.
     */
    public static final String ERROR_TITLE_DATA_PARAM = "errortitle_param";
    public static final String ERROR_MESSAGE_DATA_PARAM = "errormessage_param";

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int dialogId, String dialogError, DialogData dialogData) {

        Dialog dialog = null;

        String dialogTitle;
        String dialogMessage;

        switch (dialogId) {

            case R.id.dialog_shares_transaction_send_transaction:

                TransactionEntity transaction = (TransactionEntity)dialogData.getData(TRANSACTION_DIALOG_DATA_PARAM);
                // A type equal to "v" selects the buy strings; any other value selects the sell
                // strings. The type must be non-null, or the equals call throws
                // NullPointerException.
                if(transaction.type.equals("v")) {
                    dialogTitle = dialogManager.getString(R.string.alert_buyShares_confirm_title);
                    dialogMessage = dialogManager.getString(R.string.alert_buyShares_confirm);
                } else {
                    dialogTitle = dialogManager.getString(R.string.alert_sellShares_confirm_title);
                    dialogMessage = dialogManager.getString(R.string.alert_sellShares_confirm);
                }

                // The confirm listener receives the same entity, so the dialog text and the action
                // it starts both come from one object.
                dialog = new ConfirmCancelDialog(
                        dialogManager.getContext(),
                        dialogTitle,
                        dialogMessage,
                        new InitTransactionConfirmCancelDialogOnClickListener(dialogManager, transaction)
                );

                break;

            case R.id.dialog_shares_transaction_success:

                // The variable declared in the previous case is reassigned here, because all cases
                // of a switch share one scope.
                transaction = (TransactionEntity)dialogData.getData(TRANSACTION_DIALOG_DATA_PARAM);
                if(transaction.type.equals("v")) {

                    dialogTitle = dialogManager.getString(R.string.alert_success_buyShares_title);

                    // An amount above 1 picks the plural pattern, and 1 or less picks the "_one"
                    // pattern. For example, an amount of 3 formats alert_success_buyShares with
                    // "3", and 1 formats alert_success_buyShares_one with "1". String.valueOf
                    // passes the amount as text, so each pattern needs a string placeholder such
                    // as %s.
                    if(transaction.ammount > 1)
                        dialogMessage = String.format(
                                dialogManager.getString(R.string.alert_success_buyShares),
                                String.valueOf(transaction.ammount)
                        );
                    else
                        dialogMessage = String.format(
                                dialogManager.getString(R.string.alert_success_buyShares_one),
                                String.valueOf(transaction.ammount)
                        );

                } else {

                    dialogTitle = dialogManager.getString(R.string.alert_success_sellShares_title);

                    // The same singular and plural split as the buy branch, applied to the sell
                    // strings.
                    if(transaction.ammount > 1)
                        dialogMessage = String.format(
                                dialogManager.getString(R.string.alert_success_sellShares),
                                String.valueOf(transaction.ammount)
                        );
                    else
                        dialogMessage = String.format(
                                dialogManager.getString(R.string.alert_success_sellShares_one),
                                String.valueOf(transaction.ammount)
                        );
                }

                // Unlike the publishing flow, success here is a confirm/cancel dialog, so its
                // listener is the confirm/cancel variant of the portfolio update.
                dialog = new ConfirmCancelDialog(
                        dialogManager.getContext(),
                        dialogTitle,
                        dialogMessage,
                        new UpdatePortfolioAndGoToSharesActivityConfirmCancelDialogOnClickListener(dialogManager)
                );

                break;

            case R.id.dialog_shares_transaction_error:

                // The title and message are used exactly as stored in dialogData; nothing is taken
                // from resources for errors.
                String errorTitle = (String)dialogData.getData(ERROR_TITLE_DATA_PARAM);
                String errorMessage = (String)dialogData.getData(ERROR_MESSAGE_DATA_PARAM);

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        errorTitle,
                        errorMessage,
                        new DialogDismissOnClickListener(dialogManager)
                );

                break;

            // Same text source as the generic error, but its accept listener resets the
            // transaction's share count to the maximum amount.
            case R.id.dialog_shares_transaction_error_max_ammount:

                errorTitle = (String)dialogData.getData(ERROR_TITLE_DATA_PARAM);
                errorMessage = (String)dialogData.getData(ERROR_MESSAGE_DATA_PARAM);

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        errorTitle,
                        errorMessage,
                        new ResetTransactionSharesNumberToMaxAmmountDialogOnClickListener(dialogManager)
                );

            // Unrecognised ids leave dialog null, which the method returns.
            default:

                break;

        }

        return dialog;

    }
}
