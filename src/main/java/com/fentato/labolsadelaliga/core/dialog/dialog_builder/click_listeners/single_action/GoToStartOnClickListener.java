/*
 * Dialog button handler that removes the current dialog and then moves the hosting activity to the
 * start screen through the shared launch helper.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action;

import android.content.DialogInterface;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;

public class GoToStartOnClickListener extends DialogDismissOnClickListener {

    public GoToStartOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);

        // Unlike the session-clearing listener, this leaves the user session untouched.
        ActivityLaunchHelper.goToStartActivity(getActivity());
    }
}
