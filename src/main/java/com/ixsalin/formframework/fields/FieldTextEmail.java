/*
 * Text field whose keyboard is set up for email addresses before the usual text configuration
 * runs.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;
import android.text.InputType;

public class FieldTextEmail extends FieldText {

    public FieldTextEmail(Context context, String fieldName, String label, int containerId,
                          int errorId, int labelId, int valueId) {
        super(context, fieldName, label, containerId, errorId, labelId, valueId);
    }

    @Override
    public void configure() {
        // Set first so the inherited setup of value, hint and listeners follows on a field that
        // already has its input type.
        responseEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        super.configure();
    }
}
