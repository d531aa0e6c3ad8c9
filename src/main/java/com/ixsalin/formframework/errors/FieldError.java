/*
 * Holds one field's validation error text, given directly or read from a string resource via a
 * context.
 */
package com.ixsalin.formframework.errors;

import android.content.Context;

public class FieldError {
    public String errorText;

    public FieldError(String text) {
        this.errorText = text;
    }

    public FieldError(Context context, int textResourceId) {
        this.errorText = context.getResources().getString(textResourceId);
    }

}
