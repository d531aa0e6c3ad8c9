/*
 * Builds the dialog shown for a wrong portfolio response: an AcceptDialog whose button clears the
 * user session and returns to the start screen. Any other id yields null.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.portfolio;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.CleanUserSessionClickListener;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;

public class PortFolioDataRequestDialogBuilder extends DialogBuilder {

    public static final String ERROR_MESSAGE_DATA_PARAM = "errormessage_param";

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int dialogId, String dialogError, DialogData data) {
        Dialog retVal = null;

        switch (dialogId) {

            case R.id.dialog_porfolio_error_wrong_portfolio:

                // The message comes from DialogData when the caller set one, otherwise from the
                // default portfolio error string.
                String errorMessage = (String) data.getData(ERROR_MESSAGE_DATA_PARAM, dialogManager.getString(R.string.alert_error_portfolio_default));

                // Uses the session-clearing listener rather than plain dismissal, so accepting
                // this error always ends the stored session and restarts from the start screen.
                retVal = new AcceptDialog(
                        dialogManager.getContext(),
                        dialogManager.getString(R.string.alert_portfolio_title),
                        errorMessage,
                        new CleanUserSessionClickListener(dialogManager)
                );
                break;
        }

        return retVal;
    }
}
