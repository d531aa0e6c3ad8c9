/*
 * Maps portfolio errors the general handler leaves unhandled to a single dialog id and picks only
 * the message text by error code. The three cases are a portfolio that does not exist, one that
 * belongs to another user, and anything else.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.portfolio;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class PortfolioErrorHandler extends GeneralErrorHandler{

	@Override
	public boolean handleError(ErrorMessage error) {
		
		if(!super.handleError(error)){
			
			int errorCode = error.getErrorCode();
			DialogData data= new DialogData();		
			
			// Every branch passes the same dialog id and fills only the errormessage_param key, so
			// any code other than the two portfolio constants gets the default text.
			switch (errorCode) {
			case WSErrors.PORTFOLIO_ERROR_PORTFOLIO_DOESNT_EXIST:
				data.putData("errormessage_param", dialogManager.getString(R.string.alert_error_portfolio_invalid));
				dialogManager.showErrorDialog(R.id.dialog_porfolio_error_wrong_portfolio, errorCode, data);
				break;
			case WSErrors.PORTFOLIO_ERROR_PORTFOLIO_DOESNT_BELONG_TO_USER:
				data.putData("errormessage_param", dialogManager.getString(R.string.alert_error_portfolio));
				dialogManager.showErrorDialog(R.id.dialog_porfolio_error_wrong_portfolio, errorCode, data);
				break;
			
			default:
				data.putData("errormessage_param", dialogManager.getString(R.string.alert_error_portfolio_default));
				dialogManager.showErrorDialog(R.id.dialog_porfolio_error_wrong_portfolio, errorCode, data);
			}
			
		}
		
		return true;
	}
	
}
