/*
 * Turns a failed share buy or sell transaction into an error dialog chosen by error code, writing
 * title and message texts into DialogData under errortitle_param and errormessage_param. The
 * handler holds the transaction and, from the two-argument constructor, a maximum amount used in
 * the max-shares message. Errors that super.handleError takes are skipped, and handleError returns
 * true either way.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.shares;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.entities.shares.TransactionEntity;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class TransactionErrorHandler extends GeneralErrorHandler {
	
	/**
	 * Its type is read in every case, default included, so any error reaching the switch needs a
	 * non-null transaction and type.
	 */
	TransactionEntity transaction;
	/**
	 * Left at 0 by the one-argument constructor, in which case the max-shares message formats 0.
	 */
	int maxAmmount;

	public TransactionErrorHandler(TransactionEntity transaction) {
		super();
		this.transaction = transaction;
	}
	
	public TransactionErrorHandler(TransactionEntity transaction, int maxAmmount) {
		super();
		this.transaction = transaction;
		this.maxAmmount = maxAmmount;

	}
	
	@Override
	public boolean handleError(ErrorMessage error) {
		
		if(!super.handleError(error)){
			
			int errorCode = error.getErrorCode();
			
			DialogData data= new DialogData();
			
			switch (errorCode) {
			// Both type branches put the same title and message, so this case's dialog does not
			// depend on the type.
			case WSErrors.SHARES_TRANSACTION_ERROR_NOT_ENOUGH_CASH:
				//No Tiene suficiente dinero
				if(transaction.type.equals("v")){
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_buyShares_default_error_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.alert_error_publish_no_enough_cash));
				} else{
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_buyShares_default_error_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.alert_error_publish_no_enough_cash));
				}
				dialogManager.showErrorDialog(R.id.dialog_shares_transaction_error, errorCode, data);
				break;
			case WSErrors.SHARES_TRANSACTION_INTERNAL_ERROR_MAX_SHARES:
				//Ya no hay acciones finitas disponibles
				if(transaction.type.equals("v")){
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_buy_up_to_title));
					// String.format puts maxAmmount into the resource's placeholder; with 10 the
					// message carries 10.
					data.putData("errormessage_param", String.format(dialogManager.getString(R.string.alert_able_to_buy_up_to), maxAmmount));
				} else{
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_sell_up_to_title));
					data.putData("errormessage_param", String.format(dialogManager.getString(R.string.alert_able_to_sell_up_to), maxAmmount));
				}
				// Only this case uses the max-amount dialog id; the other cases share the
				// transaction error id.
				dialogManager.showErrorDialog(R.id.dialog_shares_transaction_error_max_ammount, errorCode, data);
				break;
			case WSErrors.SHARES_TRANSACTION_INTERNAL_ERROR_ZERO_SHARES:
				//Se intentó comprar cero acciones
				if(transaction.type.equals("v")){
					data.putData("errortitle_param", dialogManager.getString(R.string.zero_shares_selected_to_buy_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.zero_shares_selected_to_buy));
				} else{
					data.putData("errortitle_param", dialogManager.getString(R.string.zero_shares_selected_to_sell_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.zero_shares_selected_to_sell));
				}
				dialogManager.showErrorDialog(R.id.dialog_shares_transaction_error, errorCode, data);
				break;
			// Unlisted codes still split by type and get a buy or sell default title and message.
			default:
				if(transaction.type.equals("v")){
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_buyShares_default_error_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.alert_buyShares_default_error));
				} else{
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_sellShares_default_error_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.alert_sellShares_default_error));
				}
				dialogManager.showErrorDialog(R.id.dialog_shares_transaction_error, errorCode, data);
				break;
			}
			
		}
		
		return true;
	}
	
}
