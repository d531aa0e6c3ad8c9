/*
 * The parent's click handling runs first for either button. Only the confirm button then replaces
 * the current dialog with a loading dialog and starts the service, with the pairs given at
 * construction carried as one parcelable extra.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;
import com.fentato.labolsadelaliga.ws.service.user.AccountConfigurationService;

/**
 * Confirm sends the changed account data through AccountConfigurationService; cancel only closes
 * the dialog.
 */
public class InitAccountConfigurationChangeConfirmCancelDialogOnClickListener extends DialogDismissOnClickListener implements ConfirmCancelDialog.DialogOnClickListener {

    /**
     * Parcelable so the whole list can travel in the service Intent; it is kept as given and sent
     * on confirm.
     */
    private ParcelableNameValuePairList newData;

    public InitAccountConfigurationChangeConfirmCancelDialogOnClickListener(DialogManager dialogManager, ParcelableNameValuePairList newData) {
        super(dialogManager);
        this.newData = newData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Any value other than CONFIRM_BUTTON is treated as cancel.
        if (which == ConfirmCancelDialog.CONFIRM_BUTTON) {
            // The loading dialog goes up before the service starts, so the screen shows it while
            // the request is sent.
            getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
            Intent service = new Intent(getActivity(), AccountConfigurationService.class);
            service.putExtra(AccountConfigurationService.NAME_VALUE_PAIR_DATA, newData);
            getActivity().startService(service);
        }
    }
}
