/*
 * Runs another post validator only when a checkbox field, looked up by key, is checked. When it is
 * unchecked the whole check passes.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.FieldCheckBox;
import com.ixsalin.formframework.forms.FieldSchema;

public class ConditionalPostValidatorPostValidator extends PostValidator {
	
	PostValidator secondPostValidator;
	
	public ConditionalPostValidatorPostValidator(String firstFieldKey, String secondfieldKey, PostValidator secondPostValidator, FieldError error) {
		super(firstFieldKey, secondfieldKey, error);
		this.secondPostValidator = secondPostValidator;
	}

	@Override
	public boolean isValid(FieldSchema fieldSchema) throws NoSuchMethodError {
		// The key must refer to a FieldCheckBox, or the cast throws ClassCastException.
		FieldCheckBox firstField = (FieldCheckBox) fieldSchema.getField(firstFieldKey);				
				
		// The nested post validator gets the whole schema and resolves its own field keys, so it
		// can compare fields other than the ones named here.
		return firstField.getValue() ? secondPostValidator.isValid(fieldSchema) : true;
	}
}
