package com.fentato.labolsadelaliga.ui.widget.TextWatcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Base of the transaction and publish field watchers: after each edit, hands the field's text on,
 * or tells that the field was emptied.
 */
abstract class ValueTextWatcher implements TextWatcher {

	protected abstract void onEmptied();

	protected abstract void onValue(String value);

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every change; only length zero is split off, and the text is copied to a
		// String before it is handed on.
		if (s.length() == 0) {
			onEmptied();
		} else {
			onValue(s.toString());
		}
	}
}
