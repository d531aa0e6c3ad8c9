/*
 * Answers a dialog button press by removing the current dialog, clearing the stored user session
 * for the hosting activity, and then sending that activity to the start screen.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action;

import android.content.DialogInterface;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;

public class CleanUserSessionClickListener extends DialogDismissOnClickListener {

    public CleanUserSessionClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);

        // This runs after the parent's dismissal, so the dialog is already gone from the manager
        // when the session is cleared.
        UserEntity.cleanUserSession(getActivity());

        ActivityLaunchHelper.goToStartActivity(getActivity());
    }
}
