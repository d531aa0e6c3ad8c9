package com.fentato.labolsadelaliga.core.error.error_handler;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.error.base.UIErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class GeneralErrorHandler extends UIErrorHandler {

    /**
     * Despliegue de dialogos de alerta estandar para los mensajes de error
     * @param errorMessage ErrorMessage que genera la alerta
     * @return true si reconoce el mensaje de error, de otro modo retornara false
     */
    @Override
    public boolean handleError(ErrorMessage errorMessage) {
        boolean isErrorHandled = false;

        int errorCode = errorMessage.getErrorCode();
        // Only codes -1, -2, 6, 11 and 12 are claimed. Any other code returns false, so the next
        // handler or the exception in ErrorManager takes over.
        switch (errorCode) {
            // Network errors connection
            case WSErrors.GENERAL_ERROR_NO_CONNECTION:
                dialogManager.showErrorDialog(R.id.dialog_general_error_no_connection, errorCode);
                isErrorHandled = true;
                break;
            // Network errors server
            case WSErrors.GENERAL_ERROR_NO_SERVER_CONNECTION:
            // Code 6 shares the server error dialog with -2.
            case WSErrors.GENERAL_ERROR_WRONG_FORMAT:
                dialogManager.showErrorDialog(R.id.dialog_general_error_server_error, errorCode);
                isErrorHandled = true;
                break;
            // Auth
            case WSErrors.AUTH_ERROR_PARAMETER_MISSING:
            case WSErrors.AUTH_ERROR_WRONG_PARAMETERS:
                dialogManager.showErrorDialog(R.id.dialog_general_error_auth, errorCode);
                isErrorHandled = true;
                break;
        }

        return isErrorHandled;
    }
}
