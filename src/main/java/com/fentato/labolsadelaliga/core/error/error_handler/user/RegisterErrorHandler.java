/*
 * Handles registration errors by showing one register dialog whose message depends on the code.
 * The general handler gets the error first, and the dialog is built only when it returns false.
 * For the email-exists, user-exists and invalid-user codes the error also goes to the form given
 * at construction, so the form can mark its own fields as well as the dialog showing.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.user;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.forms.forms.base.ServiceSentForm;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class RegisterErrorHandler extends GeneralErrorHandler {

	/**
	 * Form that receives field-level server errors; it is used without a null check, so it must be
	 * set whenever one of the three field codes can arrive.
	 */
	private ServiceSentForm serviceSentForm;

	public RegisterErrorHandler(ServiceSentForm serviceSentForm) {
		this.serviceSentForm = serviceSentForm;
	}

	@Override
	public boolean handleError(ErrorMessage error) {

		if (!super.handleError (error)) {

			int errorcode = error.getErrorCode ();
			DialogData data = new DialogData ();

			switch (errorcode) {
			case WSErrors.REGISTER_ERROR_MISSING_PARAMETERS:
				data.putData ("errormessage_param", dialogManager.getString (R.string.alert_error_parameters));
				break;
			// Field errors are also shown on the form
			case WSErrors.REGISTER_ERROR_EMAIL_ALREADY_EXISTS:
				data.putData ("errormessage_param", dialogManager.getString (R.string.form_register_error_email_repeat));
				serviceSentForm.processServerErrors (error);
				break;
			case WSErrors.REGISTER_ERROR_USER_ALREADY_EXISTS:
				data.putData ("errormessage_param", dialogManager.getString (R.string.form_register_error_user_repeat));
				serviceSentForm.processServerErrors (error);
				break;
			case WSErrors.REGISTER_ERROR_USER_INVALID:
				data.putData ("errormessage_param", dialogManager.getString (R.string.form_register_error_user_invalid));
				serviceSentForm.processServerErrors (error);
				break;
			// The language code gets a dialog message only and is not sent to the form.
			case WSErrors.REGISTER_ERROR_LANGUAGE_INVALID:
				data.putData ("errormessage_param", dialogManager.getString (R.string.alert_error_register_language_invalid));
				break;
			// Unlisted codes fall back to a generic invalid-data message.
			default:
				data.putData ("errormessage_param", dialogManager.getString (R.string.alert_error_data_invalid));
				break;
			}

			dialogManager.showErrorDialog (R.id.dialog_activity_register_error, errorcode, data);

		}

		return true;
	}

}
