package com.ixsalin.formframework.extra;

import com.ixsalin.formframework.fields.FieldView;

/**
 * Defines the expected behavior of any Listener attached to an EditText when gaining focus
 * 
 *
 */

public interface OnEditStartListener {
    /**
     * Should be invoked when user begins editing the activeField
     *
     * @param activeField the activeField that user begins editing
     */
    public void onEditStart(FieldView activeField);
}
