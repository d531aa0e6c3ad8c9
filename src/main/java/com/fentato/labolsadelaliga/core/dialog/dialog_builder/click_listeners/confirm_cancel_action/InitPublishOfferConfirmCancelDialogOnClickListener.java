/*
 * The parent's click handling runs for both buttons. On confirm, a loading dialog replaces the
 * current one and PublishService is started, with each field of the PublishEntity given at
 * construction copied into its own extra.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.confirm_cancel_action;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action.DialogDismissOnClickListener;
import com.fentato.labolsadelaliga.entities.shares.PublishEntity;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;
import com.fentato.labolsadelaliga.ws.service.shares.PublishService;

/**
 * Confirm publishes the offer through PublishService; cancel only closes the dialog.
 */
public class InitPublishOfferConfirmCancelDialogOnClickListener extends DialogDismissOnClickListener implements ConfirmCancelDialog.DialogOnClickListener {

    /**
     * Only a reference is kept and it is read on confirm, so any change made to this object before
     * the click is what gets sent.
     */
    private PublishEntity publish;

    public InitPublishOfferConfirmCancelDialogOnClickListener(DialogManager dialogManager, PublishEntity publish) {
        super(dialogManager);
        this.publish = publish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Any other button stops after the parent's handling.
        if (which == ConfirmCancelDialog.CONFIRM_BUTTON) {
            getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
            Intent service = new Intent(getActivity(), PublishService.class);
            // Each extra uses the service's own key constant; the quantity field ammount goes out
            // under PARAM_PUBLISH_NUMBER.
            service.putExtra(PublishService.PARAM_TEAM_ID, publish.idTeam);
            service.putExtra(PublishService.PARAM_PUBLISH_TYPE, publish.type);
            service.putExtra(PublishService.PARAM_PUBLISH_NUMBER, publish.ammount);
            service.putExtra(PublishService.PARAM_PUBLISH_PRICE, publish.price);
            // The publish length goes as three separate extras (days, hours and minutes), not as
            // one total.
            service.putExtra(PublishService.PARAM_PUBLISH_DAYS, publish.publishDays);
            service.putExtra(PublishService.PARAM_PUBLISH_HOURS, publish.publishHours);
            service.putExtra(PublishService.PARAM_PUBLISH_MINUTES, publish.publishMinutes);
            getActivity().startService(service);
        }
    }
}
