package com.fentato.labolsadelaliga.core.error.error_handler;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.error.base.UIErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;

public class ActivitySplashErrorHandler extends UIErrorHandler {

    /**
     * Despliegue de dialogo de alerta especifico para un error de registro de la app en el servidor de GCM
     * @param errorMessage ErrorMessage que genera la alerta
     * @return Retorna true si hace el despliegue del mensaje
     */
    @Override
    public boolean handleError(ErrorMessage errorMessage) {
        // Always true, so every error reaching this handler shows the GCM dialog and none passes
        // to the handlers behind it.
        boolean isErrorHandled = true;

        dialogManager.showErrorDialog(R.id.dialog_activity_splash_error_gcm, errorMessage.getErrorCode());

        return isErrorHandled;
    }
}
