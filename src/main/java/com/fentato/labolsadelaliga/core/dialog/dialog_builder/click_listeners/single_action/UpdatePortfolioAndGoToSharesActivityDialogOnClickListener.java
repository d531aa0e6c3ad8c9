/*
 * Dialog button handler that removes the current dialog and starts the portfolio data request
 * service unless an update is already running. It then opens the shares screen and finishes the
 * hosting activity.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;
import com.fentato.labolsadelaliga.ws.service.portfolio.PortfolioDataRequestService;

public class UpdatePortfolioAndGoToSharesActivityDialogOnClickListener extends DialogDismissOnClickListener {

    public UpdatePortfolioAndGoToSharesActivityDialogOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);

        // The status check keeps a second request from starting while one runs; the shares screen
        // opens either way.
        if (!AppStatus.isPortfolioUpdateInProgress()){
            Intent svc = new Intent(getActivity(), PortfolioDataRequestService.class);
            getActivity().startService(svc);
        }

        Intent activity = new Intent(getActivity(), SharesActivity.class);
        getActivity().startActivity(activity);

        // Finishing after startActivity drops this screen, so Back does not return to it.
        getActivity().finish();
    }
}
