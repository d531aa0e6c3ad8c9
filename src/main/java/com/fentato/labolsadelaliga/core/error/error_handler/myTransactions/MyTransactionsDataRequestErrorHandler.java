/*
 * Shows the data-request error dialog, with the error code and an empty DialogData, for any error
 * the general handler does not take.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.myTransactions;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;

public class MyTransactionsDataRequestErrorHandler extends GeneralErrorHandler{
	
	@Override
	public boolean handleError(ErrorMessage error) {
		
		if(!super.handleError(error)){
			
			int errorCode = error.getErrorCode();
			DialogData data= new DialogData();
			
			dialogManager.showErrorDialog(R.id.dialog_my_transactions_data_request_error, errorCode, data);
		}
		
		// True comes back whether or not super handled it, so callers see every error as handled.
		return true;
	}
	
}
