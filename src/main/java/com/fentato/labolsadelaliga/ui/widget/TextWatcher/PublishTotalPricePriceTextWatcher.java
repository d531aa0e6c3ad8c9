package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each edit of the field to its PublishTotalPricePriceTextWatcherManager.
 */
public class PublishTotalPricePriceTextWatcher implements TextWatcher {

	private PublishTotalPricePriceTextWatcherManager manager;

	public PublishTotalPricePriceTextWatcher(PublishTotalPricePriceTextWatcherManager manager) {
		this.manager = manager;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			manager.setZeroValue();
		} else {
			manager.setPriceNumberAndSharesNumber(s.toString());
		}
	}
}
