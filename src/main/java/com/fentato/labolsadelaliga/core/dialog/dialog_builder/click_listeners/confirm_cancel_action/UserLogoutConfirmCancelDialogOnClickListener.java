/*
 * Both buttons first get the parent's click handling; only confirm then shows the loading dialog
 * and starts UserLogoutService.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;
import com.fentato.labolsadelaliga.ws.service.user.UserLogoutService;

/**
 * Confirm logs the user out through UserLogoutService; cancel only closes the dialog.
 */
public class UserLogoutConfirmCancelDialogOnClickListener extends DialogDismissOnClickListener implements ConfirmCancelDialog.DialogOnClickListener {

    public UserLogoutConfirmCancelDialogOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Running the parent first lets its handling finish before the loading dialog replaces the
        // current dialog through DialogManager.
        super.onClick(dialog, which);
        // Any other button value ends after the parent's handling.
        if (which == ConfirmCancelDialog.CONFIRM_BUTTON) {
            getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
            // The Intent carries no extras.
            getActivity().startService(new Intent(getActivity(), UserLogoutService.class));
        }
    }
}
