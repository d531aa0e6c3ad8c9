package com.fentato.labolsadelaliga.forms.forms.base;

import android.content.Context;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.fields.FieldView;
import com.ixsalin.formframework.forms.Form;

/**
 * Forms sent to a service serialize through NameValuePairParcelable and must map server errors
 * back onto their fields.
 */
abstract public class ServiceSentForm extends Form implements NameValuePairParcelable {
    public ServiceSentForm(Context context, FormConfiguration formConfig) {
        super(context, formConfig);
    }

    /**
     * Returns a native error message to be printed on the UI if the server did not return error fields
     */
    public String getErrorMessage() {
        // The first error found in key order wins, so the field key order decides which message is
        // shown.
        for (String key : fieldSchema.getFieldKeys()) {
            Field field = fieldSchema.getField(key);
            FieldError fieldError = errorSchema.getError(field.getFieldName());
            // Fields that are not a FieldView are skipped even when they hold an error. A null
            // result means no visible field has an error.
            if (field instanceof FieldView && fieldError != null) {
                return fieldError.errorText;
            }
        }
        return null;
    }

    /**
     * Set the error view in each of the fields that is indicated in the error message
     */
    public abstract void processServerErrors(ErrorMessage errorMessage);
}
