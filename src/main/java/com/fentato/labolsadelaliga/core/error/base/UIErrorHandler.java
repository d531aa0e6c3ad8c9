package com.fentato.labolsadelaliga.core.error.base;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;

/**
 * Handlers that show dialogs. dialogManager must be attached before handleError runs, which
 * ErrorManager does when it adds or uses a handler.
 */
public abstract class UIErrorHandler implements ErrorHandler {

    protected DialogManager dialogManager;

    /**
     * Metodo para hacer referencia al objeto que se utiliza para manejar los despliegues UI
     * @param dialogManager dialog manager
     */
    public void attachDialogManager(DialogManager dialogManager) {
        // A later call replaces the previous DialogManager.
        this.dialogManager = dialogManager;
    }
}
