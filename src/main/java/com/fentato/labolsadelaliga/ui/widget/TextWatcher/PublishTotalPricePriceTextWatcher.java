/*
 * Empty text resets the manager through setZeroValue; any other text goes, as typed and unparsed,
 * to setPriceNumberAndSharesNumber, which decides what it means.
 */
package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

/**
 * Hands each edit of the field to its PublishTotalPricePriceTextWatcherManager.
 */
public class PublishTotalPricePriceTextWatcher extends ValueTextWatcher {

	private PublishTotalPricePriceTextWatcherManager manager;

	public PublishTotalPricePriceTextWatcher(PublishTotalPricePriceTextWatcherManager manager) {
		this.manager = manager;
	}

	@Override
	protected void onEmptied() {
		manager.setZeroValue();
	}

	@Override
	protected void onValue(String value) {
		manager.setPriceNumberAndSharesNumber(value);
	}
}
