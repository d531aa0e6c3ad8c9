/*
 * Base for form fields: keeps a name, label, context, stored value and disabled flag, and leaves
 * reading, writing and emptiness checks to subclasses.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;

public abstract class Field {

	protected String fieldName;
	protected String label;
	public Object value;
	protected Context context;
	private boolean disabled;

	public Field(Context context, String fieldName, String label) {
		this.context = context;
		this.label = label;
		this.fieldName = fieldName;
		// Assigns the flag directly instead of calling setDisabled, because subclasses override
		// that method to touch views that do not exist yet.
		this.disabled = false;
	}

	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}

	public abstract void setValue(Object value);

	public abstract Object getValue();

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public abstract boolean isEmpty();
}
