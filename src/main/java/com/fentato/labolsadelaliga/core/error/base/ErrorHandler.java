/*
 * Contract for handlers that report whether they handled an error.
 */
package com.fentato.labolsadelaliga.core.error.base;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;

public interface ErrorHandler {
    public boolean handleError(ErrorMessage errorMessage);
}
