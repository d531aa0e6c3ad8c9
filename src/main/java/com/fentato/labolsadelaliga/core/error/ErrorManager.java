package com.fentato.labolsadelaliga.core.error;

import com.fentato.labolsadelaliga.core.dialog.DialogManager;
import com.fentato.labolsadelaliga.core.error.base.UIErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;

import java.util.ArrayList;

/**
 * Sends each ErrorMessage through an ordered list of UI error handlers until one of them claims
 * it.
 */
public class ErrorManager {

    DialogManager dialogManager;
    ArrayList<UIErrorHandler> activeErrorHandlers;

    /**
     * Constructor del clase ErrorManager
     * @param dialogManager accedera a las operaciones de despliegue UI
     */
    public ErrorManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;

        activeErrorHandlers = new ArrayList<UIErrorHandler>();
        GeneralErrorHandler generalErrorHandler = new GeneralErrorHandler();
        generalErrorHandler.attachDialogManager(dialogManager);
        // The general handler is added first. Because later handlers are inserted at the front, it
        // always ends up as the last fallback.
        addErrorHandler(generalErrorHandler);
    }

    /**
     * Agrega un error handler a la lista de error handlers activos
     * @param errorHandler error handler a agregar
     */
    public void addErrorHandler(UIErrorHandler errorHandler) {
        errorHandler.attachDialogManager(dialogManager);
        // Inserting at index 0 gives the most recently added handler the first chance at each
        // error.
        activeErrorHandlers.add(0,errorHandler);
    }

    /**
     * Hace una llamada al metodo para manejar errores con los error handlers activos
     * @param error mensaje de error
     */
    public void handleError(ErrorMessage error) {
        handleError(activeErrorHandlers, error);
    }

    /**
     * Metodo para manejar errores con un error handler especifico
     * @param errorHandler error handler especifico
     * @param error mensaje de error
     */
    public void handleError(UIErrorHandler errorHandler, ErrorMessage error) {
        ArrayList<UIErrorHandler> errorHandlers = new ArrayList<UIErrorHandler>();

        // Overwrites any DialogManager the handler held with this manager's own.
        errorHandler.attachDialogManager(dialogManager);
        errorHandlers.add(errorHandler);

        // Only the given handler is tried, so the general handler is not a fallback on this path.
        handleError(errorHandlers, error);
    }

    /**
     * Metodo que recibe un array de error handlers y un mensaje de error, y se encarga de hacer el despliegue de mensajes error
     * @param errorHandlers array de error handlers para manejar errores
     * @param error mensaje de error que se desplegara
     */
    protected void handleError(ArrayList<UIErrorHandler> errorHandlers, ErrorMessage error) {
        boolean isErrorHandled = false;
        for (UIErrorHandler errorHandler : errorHandlers) {
            isErrorHandled = errorHandler.handleError(error);
            // The first handler that returns true wins, and the handlers after it are not called.
            if (isErrorHandled) { break; }
        }
        if (!isErrorHandled) {
            // Raised when no handler recognises the code. For example, code 42 with only the
            // general handler attached ends here.
            throw new UnsupportedOperationException("[(" + error.getErrorCode() + ") " + error.getErrorExtra() + "] error is undefined");
        }
    }
}
