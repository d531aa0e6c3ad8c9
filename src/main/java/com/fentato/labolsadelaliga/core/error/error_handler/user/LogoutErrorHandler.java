/*
 * Handles logout errors: a missing-session code wipes the stored user session and returns to the
 * start screen, while other codes go to the general handler with a logout dialog as fallback.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.user;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class LogoutErrorHandler extends GeneralErrorHandler {

	@Override
	public boolean handleError (ErrorMessage error) {

		int errorcode = error.getErrorCode ();

		switch (errorcode) {
		// Session validation failed: close the session and go back to the start
		case WSErrors.LOGOUT_ERROR_NO_SESSION:
			// The session is cleared before the start screen opens, and no dialog is shown for
			// this code.
			UserEntity.cleanUserSession (dialogManager.getContext ());
			ActivityLaunchHelper.goToStartActivity (dialogManager.activity);
			
			break;
		default:
			// The logout dialog appears only when the general handler returns false.
			if (!super.handleError (error))
				dialogManager.showErrorDialog (R.id.dialog_activity_useraccount_logout_error_general, errorcode);
			break;

		}

		return true;
	}

}
