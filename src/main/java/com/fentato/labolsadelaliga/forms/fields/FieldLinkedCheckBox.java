/*
 * A form-framework FieldCheckBox that applies the app's large checkbox selector drawable whenever
 * error display changes, and logs each restore.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.util.Log;

import com.fentato.labolsadelaliga.R;
import com.ixsalin.formframework.fields.FieldCheckBox;

public class FieldLinkedCheckBox extends FieldCheckBox {

	public FieldLinkedCheckBox(Context context, String key, String label,
			int field_id, int error_id, int label_id, int value_id) {
		super(context, key, label, field_id, error_id, label_id, value_id);
	}

	@Override
	public void showError(boolean show) {
		// The large selector is set whether the error is shown or hidden; the superclass call
		// afterwards does the framework's own error display.
		if (show) {
			checkBox.setButtonDrawable(R.drawable.selector_checkbox_big);
		} else {
			checkBox.setButtonDrawable(R.drawable.selector_checkbox_big);
		}

		super.showError(show);
	}

	@Override
	public void restore() {
		super.restore();

		// Debug log tagged RESTOREVIEW with the field label, written after the superclass restore
		// has run.
		Log.d("RESTOREVIEW", "restore_ " + this.label);

	}
}
