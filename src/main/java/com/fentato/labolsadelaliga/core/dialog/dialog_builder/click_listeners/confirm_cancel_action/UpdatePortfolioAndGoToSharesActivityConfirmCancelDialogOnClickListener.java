/*
 * Confirm hands the click to the parent listener unchanged. Every other button closes the current
 * dialog through DialogManager and calls startGetOffersService on the activity, which is cast to
 * SharesTransactionActivity, so this listener must only be used on that screen.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action;

import android.content.DialogInterface;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.UpdatePortfolioAndGoToSharesActivityDialogOnClickListener;
import com.fentato.labolsadelaliga.ui.activities.SharesTransactionActivity;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;

/**
 * Confirm updates the portfolio and goes to the shares screen; cancel stays and fetches the
 * offers again.
 */
public class UpdatePortfolioAndGoToSharesActivityConfirmCancelDialogOnClickListener extends UpdatePortfolioAndGoToSharesActivityDialogOnClickListener implements ConfirmCancelDialog.DialogOnClickListener {

    public UpdatePortfolioAndGoToSharesActivityConfirmCancelDialogOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the other confirm listeners, the parent runs only for confirm, so cancel skips
        // its handling entirely.
        if (which == ConfirmCancelDialog.CONFIRM_BUTTON) {
            super.onClick(dialog, which);
        } else {
            getDialogManager().removeCurrentDialog();
            ((SharesTransactionActivity) getActivity()).startGetOffersService();
        }
    }
}
