/*
 * Reacts to a field gaining focus by looking up that field's error by name in the shared error
 * schema. If one exists it is drawn; otherwise whatever error was showing is hidden, so only the
 * focused field's error is displayed.
 */
package com.ixsalin.formframework.extra;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.FieldView;
import com.ixsalin.formframework.forms.ErrorSchema;
import com.ixsalin.formframework.forms.FieldSchema;

public class OnEditStartErrorShower implements OnEditStartListener {

    FieldSchema fieldSchema;
    ErrorSchema errorSchema;

    public OnEditStartErrorShower(FieldSchema fieldSchema, ErrorSchema errorSchema) {
        this.fieldSchema = fieldSchema;
        this.errorSchema = errorSchema;
    }

    @Override
    public void onEditStart(FieldView field) {
        // shows error for the field gaining focus, otherwise hides any error
        // previously shown
        FieldError fieldError = errorSchema.getError(field.getFieldName());
        if (fieldError != null) {
            errorSchema.drawError(fieldError);
        } else {
            errorSchema.hideError();
        }
    }

}
