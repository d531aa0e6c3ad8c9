/*
 * Turns an error from an account settings change into an error dialog, handing the error first to
 * the general handler and building its own dialog only when that handler returns false.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.user;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class AccountConfigurationErrorHandler extends GeneralErrorHandler {

	@Override
	public boolean handleError (ErrorMessage error) {
		// The inherited handling takes priority, and the codes below are looked at only when it
		// declines the error.
		if (!super.handleError(error)) {

			int errorcode = error.getErrorCode ();
			DialogData data = new DialogData ();

			switch (errorcode) {
			// Wrong password
			case WSErrors.ACCOUNT_CONFIGURATION_ERROR_INCORRECT_OLDPASS:
				data.putData ("errormessage_param", dialogManager.getString (R.string.alert_error_wrong_psswd));
				break;
			// Invalid timezone
			case WSErrors.ACCOUNT_CONFIGURATION_ERROR_INCORRECT_TIMEZONE:
				data.putData ("errormessage_param", dialogManager.getString (R.string.alert_error_wrong_timezone));
				break;
			// Invalid language
			case WSErrors.ACCOUNT_CONFIGURATION_ERROR_INCORRECT_LANGUAGE:
				data.putData ("errormessage_param", dialogManager.getString (R.string.alert_error_wrong_language));
				break;
			// Any other code still gets a dialog, with a generic settings message.
			default:
				data.putData ("errormessage_param", dialogManager.getString (R.string.alert_error_configurations_default));
				break;

			}

			dialogManager.showErrorDialog (R.id.dialog_account_configuration_send_change_error,
					errorcode, data);
		}

		// Returns true whichever branch ran, so callers see the error as handled.
		return true;
	}

}
