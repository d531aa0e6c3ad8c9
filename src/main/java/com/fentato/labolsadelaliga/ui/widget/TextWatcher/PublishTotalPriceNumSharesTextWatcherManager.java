/*
 * Keeps a form's shares-number field and total-price label in step. Each time the shares text is
 * passed in, it is floored to a whole number and rewritten if it differs. The whole number is
 * multiplied by the price read from the price field, and the result is shown as a currency total.
 * Both views are then coloured against a maximum share count and, for type "v" only, against cash.
 * setMaxAmount can change the limit between calls.
 */
package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.extra.NumberUtils;

public class PublishTotalPriceNumSharesTextWatcherManager {
	private Context context;
	private TextView transactionTotalPriceTextView;
	String type;
	private EditText sharesNumberEditText, priceEditText;
	double cash;
	private int maxAmount;
	private int sharesNumber;
	
	public PublishTotalPriceNumSharesTextWatcherManager(Context context,
			TextView transactionTotalPriceTextView, int maxAmount, double cash, EditText sharesNumberEditText, EditText priceEditText, String type){
		this.context     						= context ;
		this.transactionTotalPriceTextView 		= transactionTotalPriceTextView ;
		this.type								= type;
		this.sharesNumberEditText				= sharesNumberEditText;
		this.priceEditText						= priceEditText;
		this.maxAmount							= maxAmount;
		this.cash								= cash;
	}
	
	@SuppressLint("DefaultLocale")
	public void setZeroValue() {
		sharesNumberEditText.setText("0");
		sharesNumberEditText.setSelection(sharesNumberEditText.getText().length());
		
	}

	public void setSharesNumberAndTotalPrice(String valueWatched){
		
			// Commas are stripped before parsing and the value is floored, so "1,234.7" gives
			// 1234. Text that does not parse as a number makes Double.valueOf throw
			// NumberFormatException.
			sharesNumber = (int)Math.floor(Double.valueOf(valueWatched.replace(",", "")));
			// The field is rewritten only when the floored value differs from the typed text
			// without commas. For example, "12.5" is replaced by the formatted 12, while "12" is
			// left alone.
			if(!valueWatched.replace(",", "").equals(String.valueOf(sharesNumber))){
				sharesNumberEditText.setText(NumberUtils.getIntegerNumber(sharesNumber));
			}
			// Price field text carries the currency symbol and separators, which must be stripped
			// before parsing; e.g. "$1,250.5" becomes 1250.5, and the symbol alone counts as 0.
			String priceText = priceEditText.getText().toString().replace(context.getString(R.string.currency_symbol), "").replace(",", "");
			double price = priceText.isEmpty() ? 0 : Double.valueOf(priceText);
			// Example: a price of 2.5 and 40 shares give a total of 100.0.
			double totalPrice = price * sharesNumber;
			transactionTotalPriceTextView.setText(context.getString(R.string.currency_symbol) + NumberUtils.getDecimalNumber(totalPrice));
			
			// Only type "v" also compares the total with cash. For any other type, only the share
			// count is checked against maxAmount.
			if(type.equals("v")){
				if(sharesNumber > maxAmount){
					sharesNumberEditText.setTextColor(context.getResources().getColor(R.color.transaction_invalid_textColor));
				}else{
					sharesNumberEditText.setTextColor(context.getResources().getColor(R.color.grey_text_color));
				}
				
				if(cash < totalPrice){
					transactionTotalPriceTextView.setTextColor(context.getResources().getColor(R.color.transaction_invalid_textColor));
				}else{
					transactionTotalPriceTextView.setTextColor(context.getResources().getColor(R.color.transaction_buy_textColor));
				}
			}else{
				if(sharesNumber > maxAmount){
					sharesNumberEditText.setTextColor(context.getResources().getColor(R.color.transaction_invalid_textColor));
				}else{
					sharesNumberEditText.setTextColor(context.getResources().getColor(R.color.grey_text_color));
				}
			}
			
			// Puts the cursor back at the end of the shares field after any setText above.
			sharesNumberEditText.setSelection(sharesNumberEditText.getText().length());
	} 
	
	/**
	 * The new limit is used by the next setSharesNumberAndTotalPrice call. Colours already shown
	 * are not rechecked here.
	 */
	public void setMaxAmount(int maxAmount){		
		this.maxAmount = maxAmount;
	}
}
