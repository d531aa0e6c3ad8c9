/*
 * Form-framework text field created with a null label, whose label view is hidden once it is
 * configured.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.view.View;

import com.ixsalin.formframework.fields.FieldText;

public class FieldTextNoLabel extends FieldText {

    public FieldTextNoLabel(Context context, String key, int field_id,
                            int error_id, int label_id, int value_id) {
        super(context, key, null, field_id, error_id, label_id, value_id);
    }

    public FieldTextNoLabel(Context context, String key, int field_id,
                            int error_id, int label_id, int value_id, String hint) {
        super(context, key, null, field_id, error_id, label_id, value_id, hint);
    }

    @Override
    public void configure() {
        super.configure();

        // Both constructors pass null as the label, so this holds unless the label is set
        // elsewhere. The check runs after super.configure, so the hidden state is the last one
        // applied here.
        if (this.label == null) {
            this.labelTextView.setVisibility(View.GONE);
        }
    }

}
