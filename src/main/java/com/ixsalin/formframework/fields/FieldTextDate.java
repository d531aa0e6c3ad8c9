/*
 * Adds timestamp conversion, left to subclasses, to a text field and treats a null or empty text
 * as an empty date.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;

public abstract class FieldTextDate extends FieldText {

    public FieldTextDate(Context context, String fieldName, String label,
                         int containerId, int errorId, int labelId, int valueId) {
        super(context, fieldName, label, containerId, errorId, labelId, valueId);
    }

    public abstract long getTimeStamp();

    public abstract void setTimeStamp(long timeStamp);

    @Override
    public boolean isEmpty() {
        return (getValue() == null) ? true : (getValue().equals(""));
    }
}
