/*
 * On confirm, the activity's counter is reset before the loading dialog and the service start, and
 * the transaction's team, type, amount and price go out as separate extras; cancel stops after the
 * parent's handling. getActivity is cast to SharesTransactionActivity, so this listener works only
 * on that screen: from any other activity, a confirm throws ClassCastException.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.entities.shares.TransactionEntity;
import com.fentato.labolsadelaliga.ui.activities.SharesTransactionActivity;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;
import com.fentato.labolsadelaliga.ws.service.shares.TransactionService;

/**
 * Confirm stops the offers' countdown and sends the transaction through TransactionService;
 * cancel only closes the dialog.
 */
public class InitTransactionConfirmCancelDialogOnClickListener extends DialogDismissOnClickListener implements ConfirmCancelDialog.DialogOnClickListener {

    /**
     * Read only when confirm is pressed.
     */
    private TransactionEntity transaction;

    public InitTransactionConfirmCancelDialogOnClickListener(DialogManager dialogManager, TransactionEntity transaction) {
        super(dialogManager);
        this.transaction = transaction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == ConfirmCancelDialog.CONFIRM_BUTTON) {
            ((SharesTransactionActivity) getActivity()).resetCounter();
            // This comes after resetCounter, so the counter is reset before the loading dialog
            // replaces the confirm dialog.
            getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
            Intent service = new Intent(getActivity(), TransactionService.class);
            service.putExtra(TransactionService.PARAM_TEAM_ID, transaction.idTeam);
            service.putExtra(TransactionService.PARAM_TRANSACTION_TYPE, transaction.type);
            // The quantity field ammount goes out under PARAM_TRANSACTION_NUMBER.
            service.putExtra(TransactionService.PARAM_TRANSACTION_NUMBER, transaction.ammount);
            service.putExtra(TransactionService.PARAM_TRANSACTION_PRICE, transaction.price);
            getActivity().startService(service);
        }
    }
}
