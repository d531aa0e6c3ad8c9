/*
 * Shows the get-offers error dialog for errors the general handler does not take, using the
 * overload with no DialogData, and always reports the error as handled.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.shares;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;

public class GetOffersErrorHandler extends GeneralErrorHandler{

	@Override
	public boolean handleError(ErrorMessage error) {

		if(!super.handleError(error)){
			
			int errorCode = error.getErrorCode();
			
			dialogManager.showErrorDialog(R.id.dialog_getoffers_error, errorCode);
			
		}
		
		return true;
	}

}
