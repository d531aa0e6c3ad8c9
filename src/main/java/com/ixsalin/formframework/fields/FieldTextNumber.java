/*
 * Text field that asks for a numeric keyboard allowing decimals, applying the input type before
 * the inherited label, value, hint and listener setup.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;
import android.text.InputType;

public class FieldTextNumber extends FieldText {

	public FieldTextNumber(Context context, String fieldName, String label,
			int containerId, int errorId, int labelId, int valueId) {
		super(context, fieldName, label, containerId, errorId, labelId, valueId);
	}

	@Override
	public void configure() {
		responseEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		super.configure();
	}
}
