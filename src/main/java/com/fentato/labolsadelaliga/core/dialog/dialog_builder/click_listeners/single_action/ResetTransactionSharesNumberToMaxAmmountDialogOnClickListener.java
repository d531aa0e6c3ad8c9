/*
 * Dialog button handler for the shares-transaction screen: it removes the current dialog, then
 * tells the activity to reset the number of shares to its maximum amount.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action;

import android.content.DialogInterface;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.ui.activities.SharesTransactionActivity;

public class ResetTransactionSharesNumberToMaxAmmountDialogOnClickListener extends DialogDismissOnClickListener {
    public ResetTransactionSharesNumberToMaxAmmountDialogOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    /**
     * Usable only when the manager's activity is a SharesTransactionActivity; otherwise the cast
     * after dismissal throws ClassCastException.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);

        ((SharesTransactionActivity) getActivity()).resetSharesNumberToMaxAmmount();
    }
}
