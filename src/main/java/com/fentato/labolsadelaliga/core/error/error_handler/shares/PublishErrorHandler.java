/*
 * Turns a failed share-offer publish into an error dialog chosen by error code, writing title and
 * message texts into DialogData under errortitle_param and errormessage_param. The caller builds
 * the handler with the offer and, depending on the constructor, a maximum amount or a price that
 * some messages format in. Codes that super.handleError takes are skipped, and four of the five
 * cases pick buy or sell wording from the offer's type.
 */
package com.fentato.labolsadelaliga.core.error.error_handler.shares;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.error.error_handler.GeneralErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.entities.shares.PublishEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class PublishErrorHandler extends GeneralErrorHandler{

	/**
	 * Only its type is read, in the max-shares, max-price, min-price and zero-shares cases, which
	 * need a non-null offer with a non-null type or equals throws a NullPointerException.
	 */
	PublishEntity publishOffer;
	
	/**
	 * Read only by the sell branch of max price and the buy branch of min price; it stays 0.0
	 * unless the price constructor is used.
	 */
	double price;
	/**
	 * Read only in the max-shares case; it stays 0 unless the int constructor is used, so that
	 * message would then show 0.
	 */
	int maxAmmount;

	public PublishErrorHandler(PublishEntity publishOffer) {
		super();
		this.publishOffer = publishOffer;
	}
	
	public PublishErrorHandler(PublishEntity publishOffer, int pMaxAmmount) {
		super();
		this.publishOffer = publishOffer;
		maxAmmount = pMaxAmmount;
	}
	
	/**
	 * The overloads differ only by int versus double, so a call with an int argument picks the
	 * max-amount constructor, not this one.
	 */
	public PublishErrorHandler(PublishEntity publishOffer, double price) {
		super();
		this.publishOffer = publishOffer;
		this.price = price;		
	}
	
	@Override
	public boolean handleError(ErrorMessage error) {
		
		if(!super.handleError(error)){
			
			int errorCode = error.getErrorCode();
			DialogData data = new DialogData();
			
			switch (errorCode) {
			// Not-enough-cash ignores the offer type and uses the generic publish dialog id.
			case WSErrors.SHARES_TRANSACTION_ERROR_NOT_ENOUGH_CASH:
				//No tiene dinero suficiente
				data.putData("errortitle_param", dialogManager.getString(R.string.alert_invalid_price_publish_title));
				data.putData("errormessage_param", dialogManager.getString(R.string.alert_error_publish_no_enough_cash));
				
				dialogManager.showErrorDialog(R.id.dialog_shares_publish_error, errorCode, data);
				break;
			case WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_MAX_SHARES:
				//Ya no hay acciones finitas disponibles
				if(publishOffer.type.equals("v")){
					//Buy offer
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_buy_up_to_title));
					// String.format fills the resource's placeholder with maxAmmount; with 25 the
					// message carries 25.
					data.putData("errormessage_param", String.format(dialogManager.getString(R.string.alert_able_to_buy_up_to), maxAmmount));
				}else{
					//Sell offer
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_sell_up_to_title));
					data.putData("errormessage_param", String.format(dialogManager.getString(R.string.alert_able_to_sell_up_to), maxAmmount));
				}
				
				dialogManager.showErrorDialog(R.id.dialog_shares_publish_error_max_ammount, errorCode, data);
				break;
			case WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_MAX_PRICE:
				//El precio de la oferta excede el maximo configurado
				if(publishOffer.type.equals("v")){
					//Buy order
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_buy_up_to_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.alert_invalid_price_publish_buy));
				}else{
					//Sell order
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_sell_up_to_title));
					// The price text is the currency symbol string directly followed by what
					// NumberUtils.getDecimalNumber returns for price, and that joined string fills
					// the format placeholder.
					data.putData("errormessage_param", String.format(dialogManager.getString(R.string.alert_max_price_publish), dialogManager.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(price)));
				}
				dialogManager.showErrorDialog(R.id.dialog_shares_publish_error_max_price, errorCode, data);
				break;
			case WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_MIN_PRICE:
				//El precio de la oferta no alcanza el minimo configurado
				if(publishOffer.type.equals("v")){
					//buy order
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_buy_up_to_title));
					// Same price text as the max-price sell branch, here on the buy side.
					data.putData("errormessage_param", String.format(dialogManager.getString(R.string.alert_min_price_publish), dialogManager.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(price)));
				}else{
					//sell order
					data.putData("errortitle_param", dialogManager.getString(R.string.alert_able_to_sell_up_to_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.alert_invalid_price_publish_sell));
				}
				dialogManager.showErrorDialog(R.id.dialog_shares_publish_error_min_price, errorCode, data);
				break;
			case WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_ZERO_SHARES:
				//Se intentó publicar cero acciones
				if(publishOffer.type.equals("v")){
					//Buy offer
					data.putData("errortitle_param", dialogManager.getString(R.string.zero_shares_selected_to_buy_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.zero_shares_selected_to_buy));
				}else{
					//Sell offer
					data.putData("errortitle_param", dialogManager.getString(R.string.zero_shares_selected_to_sell_title));
					data.putData("errormessage_param", dialogManager.getString(R.string.zero_shares_selected_to_sell));
				}
				dialogManager.showErrorDialog(R.id.dialog_shares_publish_error, errorCode, data);
				break;
			// Any other code, including WSErrors constants not listed here, gets the generic title
			// and default message on the generic publish dialog.
			default:
				data.putData("errortitle_param", dialogManager.getString(R.string.alert_invalid_price_publish_title));
				data.putData("errormessage_param", dialogManager.getString(R.string.alert_error_publish_default));
				
				dialogManager.showErrorDialog(R.id.dialog_shares_publish_error, errorCode, data );
				break;
			}
			
		}
		
		return true;
	}

}
