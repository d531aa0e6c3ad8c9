/*
 * Shows a dedicated dialog for each of the two known login failure codes and leaves every other
 * code to the general handler.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.user;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class LoginErrorHandler extends GeneralErrorHandler {

	@Override
	public boolean handleError (ErrorMessage error) {

		int errorcode = error.getErrorCode ();

		switch (errorcode) {
		// Missing parameters
		case WSErrors.LOGIN_ERROR_PARAMETER_MISSING:
			dialogManager.showErrorDialog (R.id.dialog_activity_login_error_missing_parameters,
					errorcode);
			break;
		// Wrong parameters
		case WSErrors.LOGIN_ERROR_WRONG_PARAMETERS:
			dialogManager.showErrorDialog (R.id.dialog_activity_login_error_wrong_parameters,
					errorcode);
			break;

		// The specific codes are checked before the inherited handling; for any other code the
		// general handler's result is returned unchanged, so this can return false.
		default:
			return super.handleError (error);
		}

		return true;
	}

}
