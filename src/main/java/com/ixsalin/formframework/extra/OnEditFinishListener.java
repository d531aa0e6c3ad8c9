package com.ixsalin.formframework.extra;

import com.ixsalin.formframework.fields.FieldView;

/**
 * Defines the expected behavior of any Listener attached to an EditText when losing focus
 * 
 *
 */

public interface OnEditFinishListener {
	 
	/**
	 * Should be invoked when user finish editing the activeField 
	 * 
	 * @param activeField the activeField that user finished editing
	 */
	public void onEditFinish(FieldView activeField);
}
