/*
 * Empty text resets the manager through setZeroValue; any other text goes, as typed and unparsed,
 * to setSharesNumberAndTotalPrice, which decides what it means.
 */
package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

/**
 * Hands each edit of the field to its PublishTotalPriceNumSharesTextWatcherManager.
 */
public class PublishTotalPriceNumSharesTextWatcher extends ValueTextWatcher {

	private PublishTotalPriceNumSharesTextWatcherManager manager;

	public PublishTotalPriceNumSharesTextWatcher(PublishTotalPriceNumSharesTextWatcherManager manager) {
		this.manager = manager;
	}

	@Override
	protected void onEmptied() {
		manager.setZeroValue();
	}

	@Override
	protected void onValue(String value) {
		manager.setSharesNumberAndTotalPrice(value);
	}
}
