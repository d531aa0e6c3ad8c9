/*
 * Compares two fields by a fixed condition, either equal, greater or lower, leaving the actual
 * comparison to subclasses. isValid loads both fields by key, skips the check when either is
 * empty, and dispatches on the condition code given at construction.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.forms.FieldSchema;

public abstract class SizePostValidator extends PostValidator {
	
	/**
	 * Holds one of the PostValidatorCondition codes and is compared in isValid.
	 */
	protected int postValidatorCondition;
	
	public SizePostValidator(String firstFieldKey, int condition, String secondFieldKey, FieldError error) {
		super(firstFieldKey, secondFieldKey, error);
		postValidatorCondition = condition;
	}

	@Override
	public boolean isValid(FieldSchema fieldSchema) throws NoSuchMethodError {
		Field firstField = fieldSchema.getField(firstFieldKey);
		Field secondField = fieldSchema.getField(secondFieldKey);

		// An empty field on either side counts as valid, so this rule never makes a field
		// mandatory; requiredness comes from the field validators.
		if (secondField.isEmpty() || firstField.isEmpty()) {
			return true;
		}
		
		switch (postValidatorCondition) {
			// Each case returns whether firstField stands in that relation to secondField. For
			// example, GREATTER with first 5 and second 3 calls isGreater, which gives true.
			case PostValidatorCondition.GREATTER:
				return isGreater(firstField, secondField);
			case PostValidatorCondition.LOWER:
				return isLower(firstField, secondField);
			case PostValidatorCondition.EQUAL:
				return isEqual(firstField, secondField);
		}
		
		// Any code without a case, including COMPOSITE_DATE_AFTER_NOW (3), reaches this line and
		// throws, but only when both fields are non-empty.
		throw new NoSuchMethodError();
	}
	
	protected abstract boolean isGreater(Field firstField, Field secondField);
	 
	protected abstract boolean isLower(Field firstField, Field secondField);
	
	protected abstract boolean isEqual(Field firstField, Field secondField);
	
	/**
	 * Integer codes accepted as the condition. Only 0 to 2 are dispatched in isValid.
	 */
	public static interface PostValidatorCondition {
		int EQUAL = 0;
		int GREATTER = 1;
		int LOWER = 2;
		int COMPOSITE_DATE_AFTER_NOW = 3;
	}
}
