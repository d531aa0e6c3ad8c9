/*
 * Both buttons first get the parent's click handling. On confirm, the loading dialog replaces the
 * current one and the service is started with the id list as a string array list extra.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;
import com.fentato.labolsadelaliga.ws.service.myTransactions.MyTransactionsRemoveOffers;

import java.util.ArrayList;

/**
 * Confirm withdraws the chosen offers through MyTransactionsRemoveOffers; cancel only closes the
 * dialog.
 */
public class InitRemoveOffersConfirmCancelDialogOnClickListener extends DialogDismissOnClickListener implements ConfirmCancelDialog.DialogOnClickListener {

    /**
     * Only a reference is kept and it is read on confirm, so ids added to or removed from the
     * caller's list before the click are what get sent.
     */
    private ArrayList<String> removeOffersIds;

    public InitRemoveOffersConfirmCancelDialogOnClickListener(DialogManager dialogManager, ArrayList<String> removeOffersIds) {
        super(dialogManager);
        this.removeOffersIds = removeOffersIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == ConfirmCancelDialog.CONFIRM_BUTTON) {
            getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
            Intent service = new Intent(getActivity(), MyTransactionsRemoveOffers.class);
            // putStringArrayListExtra takes an ArrayList, which is why the field has that type
            // rather than List.
            service.putStringArrayListExtra(MyTransactionsRemoveOffers.PARAM_OFFERS_IDS, removeOffersIds);
            getActivity().startService(service);
        }
    }
}
