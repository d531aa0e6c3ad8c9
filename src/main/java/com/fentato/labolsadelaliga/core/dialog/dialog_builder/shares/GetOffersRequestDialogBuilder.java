/*
 * Turns the two offer-request dialog ids into accept-only dialogs. Both use the same error title
 * and differ only in their message string. Each accept button dismisses through a listener bound
 * to the dialog manager. Any other id returns null, so callers must handle a null dialog.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.shares;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;

public class GetOffersRequestDialogBuilder extends DialogBuilder {

    public static final String ERROR_MESSAGE_DATA_PARAM = "errormessage_param";

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int dialogId, String dialogError, DialogData dialogData) {

        Dialog dialog = null;

        // The choice rests on dialogId alone: both cases build all their text from string
        // resources and read nothing from dialogData.
        switch (dialogId) {

            // Uses the zero-offers message; the generic error case below keeps the same title but
            // shows the default message.
            case R.id.dialog_getoffers_no_offers:

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        dialogManager.getString(R.string.alert_error_getOffers_default_title),
                        dialogManager.getString(R.string.alert_error_getOffers_zero_offers),
                        new DialogDismissOnClickListener(dialogManager)
                );

                break;

            case R.id.dialog_getoffers_error:

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        dialogManager.getString(R.string.alert_error_getOffers_default_title),
                        dialogManager.getString(R.string.alert_error_getOffers_default),
                        new DialogDismissOnClickListener(dialogManager)
                );

                break;

            // Unrecognised ids land here and leave dialog null, which is what the method returns.
            default:

                break;

        }

        return dialog;

    }
}
