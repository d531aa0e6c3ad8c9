/*
 * Builds the dialogs of the share-offer publishing flow from a dialog id and a DialogData bag
 * whose values are stored under the key constants declared here. The send-offer case asks for
 * confirmation and hands the stored PublishEntity to the listener that starts publishing. The
 * success case shows the formatted total. The four error cases show a title and message read from
 * dialogData and differ only in the listener on the accept button: dismiss, reset the share count
 * to the maximum, or reset the price to the minimum or the maximum. Unknown ids return null.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.shares;

import android.app.Dialog;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action.InitPublishOfferConfirmCancelDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.ResetPublishPriceToMaxDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.ResetPublishPriceToMinDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.ResetPublishSharesNumberToMaxAmmountDialogOnClickListener;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.UpdatePortfolioAndGoToSharesActivityDialogOnClickListener;
import com.fentato.labolsadelaliga.entities.shares.PublishEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.dialog.AcceptDialog;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;

public class PublishDialogBuilder extends DialogBuilder {

    /**
     * Key for the PublishEntity that the send-offer case reads and passes unchanged to the confirm
     * listener.
     */
    public static final String PUBLISH_DIALOG_DATA_PARAM = "publishOffer_param";
    /**
     * Key for the total shown on success; the stored value must be a Double, because the success
     * case casts it to double.
     */
    public static final String PUBLISH_TOTAL_AMMOUNT_DIALOG_DATA_PARAM = "total_ammount";
    /**
     * Key for the error title used by every error case; the text comes from dialogData, not from
     * resources, so callers must build it.
     */
    public static final String ERROR_TITLE_DATA_PARAM = "errortitle_param";
    /**
     * Key for the matching error message, read alongside the title in each error case.
     */
    public static final String ERROR_MESSAGE_DATA_PARAM = "errormessage_param";

    @Override
    public Dialog buildDialog(DialogManager dialogManager, int dialogId, String dialogError, DialogData dialogData) {

        Dialog dialog = null;

        // Declared once and assigned per case, because only the confirm and success cases take
        // their text from resources.
        String dialogTitle;
        String dialogMessage;

        switch (dialogId) {

            case R.id.dialog_shares_publish_send_offer:

                // The entity is not checked here; whatever the caller stored, null included,
                // reaches the confirm listener as it is.
                PublishEntity publishOffer = (PublishEntity)dialogData.getData(PUBLISH_DIALOG_DATA_PARAM);

                dialogTitle = dialogManager.getString(R.string.alert_about_to_publish_offer_title);
                dialogMessage = dialogManager.getString(R.string.alert_about_to_publish_offer);

                dialog = new ConfirmCancelDialog(
                        dialogManager.getContext(),
                        dialogTitle,
                        dialogMessage,
                        new InitPublishOfferConfirmCancelDialogOnClickListener(dialogManager, publishOffer)
                );

                break;

            case R.id.dialog_shares_publish_success:

                // Casting the Object returned by getData to double unboxes it: a missing key gives
                // null and throws NullPointerException, and a value boxed as another type, such as
                // Integer, throws ClassCastException.
                double totalAmmount = (double)dialogData.getData(PUBLISH_TOTAL_AMMOUNT_DIALOG_DATA_PARAM);

                dialogTitle = dialogManager.getString(R.string.alert_success_publish_offer_title);
                // The resource string is a format pattern; its placeholder receives the total
                // after NumberUtils.getDecimalNumber turns it into text.
                dialogMessage = String.format(
                        dialogManager.getString(R.string.alert_success_publish_offer1),
                        NumberUtils.getDecimalNumber(totalAmmount)
                );

                // Unlike the error dialogs, accepting here runs the portfolio-update listener
                // rather than a plain dismiss.
                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        dialogTitle,
                        dialogMessage,
                        new UpdatePortfolioAndGoToSharesActivityDialogOnClickListener(dialogManager)
                );

                break;

            case R.id.dialog_shares_publish_error:

                // Declared in this case and reused by the following cases, since a switch shares
                // one scope; a missing key passes null text to AcceptDialog.
                String errorTitle = (String)dialogData.getData(ERROR_TITLE_DATA_PARAM);
                String errorMessage = (String)dialogData.getData(ERROR_MESSAGE_DATA_PARAM);

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        errorTitle,
                        errorMessage,
                        new DialogDismissOnClickListener(dialogManager)
                );

                break;

            // Same title and message source as the generic error; only the accept listener
            // differs, resetting the number of shares to publish.
            case R.id.dialog_shares_publish_error_max_ammount:

                errorTitle = (String)dialogData.getData(ERROR_TITLE_DATA_PARAM);
                errorMessage = (String)dialogData.getData(ERROR_MESSAGE_DATA_PARAM);

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        errorTitle,
                        errorMessage,
                        new ResetPublishSharesNumberToMaxAmmountDialogOnClickListener(dialogManager)
                );


                break;

            // Same text source again, with a listener that resets the price to the minimum.
            case R.id.dialog_shares_publish_error_min_price:

                errorTitle = (String)dialogData.getData(ERROR_TITLE_DATA_PARAM);
                errorMessage = (String)dialogData.getData(ERROR_MESSAGE_DATA_PARAM);

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        errorTitle,
                        errorMessage,
                        new ResetPublishPriceToMinDialogOnClickListener(dialogManager)
                );

                break;

            // Mirrors the minimum-price case, but its listener resets the price to the maximum.
            case R.id.dialog_shares_publish_error_max_price:

                errorTitle = (String)dialogData.getData(ERROR_TITLE_DATA_PARAM);
                errorMessage = (String)dialogData.getData(ERROR_MESSAGE_DATA_PARAM);

                dialog = new AcceptDialog(
                        dialogManager.getContext(),
                        errorTitle,
                        errorMessage,
                        new ResetPublishPriceToMaxDialogOnClickListener(dialogManager)
                );

                break;

            // Unrecognised ids leave dialog null.
            default:

                break;

        }

        return dialog;

    }
}
