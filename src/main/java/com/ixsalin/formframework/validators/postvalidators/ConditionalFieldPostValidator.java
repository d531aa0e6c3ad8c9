/*
 * Checks a second field with an ordinary field validator only when the first field's value is
 * true. Both fields are looked up by key in the schema on each call, and a false first value makes
 * the check pass without running the validator.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.forms.FieldSchema;
import com.ixsalin.formframework.validators.validators.Validator;

public class ConditionalFieldPostValidator extends PostValidator {
	
	/**
	 * Runs against the second field alone. Any error it sets stays on this validator and is not
	 * copied to the post validator's own error.
	 */
	Validator secondFieldValidator;
	
	public ConditionalFieldPostValidator(String firstFieldKey, String secondfieldKey, Validator secondFieldValidator, FieldError error) {
		super(firstFieldKey, secondfieldKey, error);
		this.secondFieldValidator = secondFieldValidator;
	}

	@Override
	public boolean isValid(FieldSchema fieldSchema) throws NoSuchMethodError {
		Field firstField = fieldSchema.getField(firstFieldKey);
		Field secondField = fieldSchema.getField(secondFieldKey);
		
		// The first field's value must be a Boolean. A true value hands the result to the inner
		// validator; false always yields true.
		return ((Boolean) firstField.getValue()) ? secondFieldValidator.isValid(secondField) : true;
	}

}
