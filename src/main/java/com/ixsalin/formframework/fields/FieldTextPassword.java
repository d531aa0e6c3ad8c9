/*
 * Text field whose input is masked as a password, with an optional hint passed through to the base
 * text field.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;
import android.text.InputType;

public class FieldTextPassword extends FieldText {

	public FieldTextPassword(Context context, String fieldName, String label,
			int containerId, int errorId, int labelId, int valueId) {
		super(context, fieldName, label, containerId, errorId, labelId, valueId);
	}

    public FieldTextPassword(Context context, String fieldName, String label,
                             int containerId, int errorId, int labelId, int valueId, String hint) {
        super(context, fieldName, label, containerId, errorId, labelId, valueId, hint);
    }

	@Override
	public void configure() {
		// The input type is applied before super.configure so the value and hint set there land in
		// a masked field.
		responseEditText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		super.configure();
	}
}
