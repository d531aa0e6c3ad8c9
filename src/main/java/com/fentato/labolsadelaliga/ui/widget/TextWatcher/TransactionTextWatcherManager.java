/*
 * Checks a shares count typed for a trade at a fixed price. The text is floored to a whole number,
 * rewritten when needed, and multiplied by the price to show a currency total. The send button's
 * isBuy() selects the rules. A buy needs the count within maxAmount and the total within cash. Any
 * other trade needs only the count within maxAmount. Each failed check sets the invalid colour on
 * the related view and a disabled background on the button.
 */
package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.widget.BiStateSendButtonTextView;

public class TransactionTextWatcherManager {
	
	private Context context;
	private TextView transactionTotalPriceTextView;
	private int sharesNumber;
	private double price;
	private EditText editText;
	private int maxAmount;
	double cash;
	private BiStateSendButtonTextView sendButton;
	
	public TransactionTextWatcherManager(Context context, TextView transactionTotalPriceTextView, int maxAmount, double price, double cash, EditText sharesNumberEditText, BiStateSendButtonTextView sendButton){
		this.context = context;
		this.transactionTotalPriceTextView = transactionTotalPriceTextView;
		this.price = price;
		this.editText = sharesNumberEditText;
		this.maxAmount = maxAmount;
		this.cash = cash;
		this.sendButton = sendButton;
	}
	
	@SuppressLint("DefaultLocale")
	public void setZeroValue() {
		editText.setText("0");
		editText.setSelection(editText.getText().length());
		
	}

	public void setSharesNumberAndTotalPrice(String valueWatched){
		
			// Floors like the publish watchers, so "3.9" gives 3. A non-number makes
			// Double.valueOf throw NumberFormatException.
			sharesNumber = (int)Math.floor(Double.valueOf(valueWatched.replace(",", "")));
			if(!valueWatched.replace(",", "").equals(String.valueOf(sharesNumber))){
				editText.setText(NumberUtils.getIntegerNumber(sharesNumber));
			}
			// The price is the fixed value given to the constructor and is not read from any
			// field.
			double totalPrice = price * sharesNumber;
			transactionTotalPriceTextView.setText(context.getString(R.string.currency_symbol) + NumberUtils.getDecimalNumber(totalPrice));
			
			if(sendButton.isBuy()){
				// Example: with max 10, cash 50 and price 6, 8 shares cost 48 and enable the
				// button. 9 shares cost 54 and disable it, even though 9 is within the maximum.
				if(sharesNumber > maxAmount || cash < totalPrice){
					sendButton.setEnabledBackground(false);
				}else{
					sendButton.setEnabledBackground(true);
				}
				
				if(sharesNumber > maxAmount){
					editText.setTextColor(context.getResources().getColor(R.color.transaction_invalid_textColor));
				}else{
					editText.setTextColor(context.getResources().getColor(R.color.grey_text_color));
				}
				
				if(cash < totalPrice){
					transactionTotalPriceTextView.setTextColor(context.getResources().getColor(R.color.transaction_invalid_textColor));
				}else{
					transactionTotalPriceTextView.setTextColor(context.getResources().getColor(R.color.transaction_buy_textColor));
				}
			}else{
				// This branch ignores cash and compares only the count with maxAmount.
				if(sharesNumber > maxAmount){
					editText.setTextColor(context.getResources().getColor(R.color.transaction_invalid_textColor));
					sendButton.setEnabledBackground(false);
				}else{
					editText.setTextColor(context.getResources().getColor(R.color.grey_text_color));
					sendButton.setEnabledBackground(true);
				}
			}
			
			// Keeps the cursor at the end after the possible setText above.
			editText.setSelection(editText.getText().length());
	}
}
