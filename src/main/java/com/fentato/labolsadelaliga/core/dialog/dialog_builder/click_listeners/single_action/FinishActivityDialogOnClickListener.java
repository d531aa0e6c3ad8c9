/*
 * Dialog button handler that removes the current dialog through the parent and then finishes the
 * hosting activity, closing the screen that showed the dialog.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.click_listeners.single_action;

import android.content.DialogInterface;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;

public class FinishActivityDialogOnClickListener extends DialogDismissOnClickListener {

    public FinishActivityDialogOnClickListener(DialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);

        getActivity().finish();
    }
}
