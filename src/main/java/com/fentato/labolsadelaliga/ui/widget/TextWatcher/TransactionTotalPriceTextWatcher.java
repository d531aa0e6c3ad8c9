/*
 * Empty text resets the manager through setZeroValue; any other text goes, as typed and unparsed,
 * to its setSharesNumberAndTotalPrice, which decides what it means.
 */
package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

/**
 * Hands each edit of the field to its TransactionTextWatcherManager.
 */
public class TransactionTotalPriceTextWatcher extends ValueTextWatcher {

	private TransactionTextWatcherManager manager;

	public TransactionTotalPriceTextWatcher(TransactionTextWatcherManager manager) {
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
