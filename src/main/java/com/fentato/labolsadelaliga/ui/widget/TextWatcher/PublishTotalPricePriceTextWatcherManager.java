/*
 * Handles edits to a price field whose text starts with the currency symbol. The number after the
 * symbol is parsed and the field is rewritten in a standard format when it differs. For type "v",
 * the price is also used to work out how many whole shares the cash can buy, and that figure is
 * pushed to the fragment and written into the shares field. For other types, the shares field is
 * set to its own text again.
 */
package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

import android.content.Context;
import android.widget.EditText;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.fragments.PublishBuySharesFragment;
import com.fentato.labolsadelaliga.ui.fragments.SharesPublishFragment;

public class PublishTotalPricePriceTextWatcherManager {
	
	private double priceNumber;
	Context context;
	private SharesPublishFragment fragment;
	EditText editTextNumShares;
	EditText editTextPrice;
	String type;
	double cash;
	
	/**
	 * Public and overwritten on each nonzero price for type "v". The same value is handed to the
	 * fragment.
	 */
	public int maxSharesAmount;
	
	
	public PublishTotalPricePriceTextWatcherManager(Context context, SharesPublishFragment fragment, int maxSharesAmount, double cash, EditText editTextNumShares, EditText editTextPrice, String type){
		this.context = context;
		this.fragment = fragment;
		this.editTextNumShares = editTextNumShares;
		this.editTextPrice = editTextPrice;
		this.maxSharesAmount = maxSharesAmount;
		this.cash = cash;
		this.type = type;
	}
	
	public void setZeroValue() {
		editTextPrice.setText("$0");
		editTextPrice.setSelection(editTextPrice.getText().length());
	}

	public void setPriceNumberAndSharesNumber(String valueWatched){
		
		// Text that is only the currency symbol skips parsing, so the field can be cleared down to
		// its prefix.
		if(valueWatched.toString() != null && !valueWatched.equals(context.getString(R.string.currency_symbol))){
			priceNumber = Double.parseDouble(valueWatched.replace(context.getString(R.string.currency_symbol), "").replace(",", ""));
			// Text ending in "." or ".0" is left as typed, so a decimal point can be entered
			// before more digits follow.
			if(!valueWatched.equals(context.getString(R.string.currency_symbol) + NumberUtils.getDecimalNumberPublishEditText(priceNumber)) && !valueWatched.endsWith(".") && !valueWatched.endsWith(".0")){
				editTextPrice.setText(context.getString(R.string.currency_symbol) + NumberUtils.getDecimalNumberPublishEditText(priceNumber));
			}
			
			if(type.equals("v")){
				if(priceNumber != 0){
					// Rounds down so the bought shares fit within the cash. For example, cash 100
					// at price 30 gives 3. A price of 0 skips this step, so there is no division
					// by zero.
					maxSharesAmount = (int)Math.floor( cash / priceNumber);
					((PublishBuySharesFragment)fragment).setMaxSharesAmount(maxSharesAmount);
					editTextNumShares.setText(NumberUtils.getIntegerNumber(maxSharesAmount));
				}
			}else{
				// Setting the unchanged text again fires any text watchers on the shares field, so
				// values tied to it can follow the new price.
				editTextNumShares.setText(editTextNumShares.getText().toString());
			}
		}
		editTextPrice.setSelection(editTextPrice.getText().length());
	}

	
}
