/*
 * Dialog button handler for the shares-publish screen: it removes the current dialog, then tells
 * the activity to reset the publish price to its maximum.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action;

import android.content.DialogInterface;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.ui.activities.SharesPublishActivity;

public class ResetPublishPriceToMaxDialogOnClickListener extends DialogDismissOnClickListener {
    public ResetPublishPriceToMaxDialogOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    /**
     * Usable only when the manager's activity is a SharesPublishActivity; otherwise the cast after
     * dismissal throws ClassCastException.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);

        ((SharesPublishActivity) getActivity()).resetSharesPriceToMax();
    }
}
