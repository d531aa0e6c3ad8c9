/*
 * Base for checks that span two fields of a FieldSchema. Each holds two field keys and an error,
 * and subclasses read the fields from the schema in isValid.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.forms.FieldSchema;

public abstract class PostValidator {

	/**
	 * Returned as-is by getError. Subclasses do not set it during isValid, so it stays whatever
	 * the constructor or setError supplied.
	 */
	protected FieldError error;
	public String firstFieldKey;
	public String secondFieldKey;
	
	public PostValidator(String firstFieldKey, String secondfieldKey, FieldError error) {
		this.error = error;
		this.firstFieldKey = firstFieldKey;
		secondFieldKey = secondfieldKey;
	}
	
	public final void setError(FieldError error) {
		this.error = error;
	}
	
	public FieldError getError() {
		return error;
	}
	
	/**
	 * Returns true when the pair of fields satisfies the rule.
	 */
	public abstract boolean isValid(FieldSchema fieldSchema) throws NoSuchMethodError;
	
}
