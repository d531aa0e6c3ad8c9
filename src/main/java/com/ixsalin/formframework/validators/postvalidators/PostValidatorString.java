/*
 * Compares two text fields for SizePostValidator, where only equality is meaningful. Both ordering
 * checks return false unconditionally.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

public class PostValidatorString extends SizePostValidator {
	public PostValidatorString(String firstFieldKey, int condition, String secondfieldKey, FieldError error) {
		super(firstFieldKey, condition, secondfieldKey, error);
	}

	@Override
	protected boolean isGreater(Field firstField, Field secondField) {
		// A GREATTER or LOWER condition therefore fails whenever both fields are non-empty.
		return false;
	}

	@Override
	protected boolean isLower(Field firstField, Field secondField) {
		return false;
	}

	@Override
	protected boolean isEqual(Field firstField, Field secondField) {
		String firstFieldTextValue = (String) firstField.getValue();
		String secondFieldTextValue = (String) secondField.getValue();
		
		// Case-sensitive exact match, so "Abc" and "abc" are unequal.
		return firstFieldTextValue.equals(secondFieldTextValue);
	}
}
