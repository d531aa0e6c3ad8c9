/*
 * Password variant of the no-label text field: a FieldTextPassword built with a null label, with
 * its label view hidden after the framework's configure.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.view.View;

import com.ixsalin.formframework.fields.FieldTextPassword;

public class FieldTextPasswordNoLabel extends FieldTextPassword {

    public FieldTextPasswordNoLabel(Context context, String key, int field_id,
                                    int error_id, int label_id, int value_id) {
        super(context, key, null, field_id, error_id, label_id, value_id);
    }

    public FieldTextPasswordNoLabel(Context context, String key, int field_id,
                                    int error_id, int label_id, int value_id, String hint) {
        super(context, key, null, field_id, error_id, label_id, value_id, hint);
    }

    @Override
    public void configure() {
        super.configure();

        // True for both constructors here, since each passes null as the label. Hiding runs after
        // super.configure, so it is the final visibility change in this method.
        if (this.label == null) {
            this.labelTextView.setVisibility(View.GONE);
        }
    }

}
