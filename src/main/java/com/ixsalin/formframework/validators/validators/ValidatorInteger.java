/*
 * Checks that a text field holds a whole number. It first applies ValidatorText's length bounds on
 * the trimmed text, then strips all whitespace and requires the rest to parse as a long.
 */
package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

public class ValidatorInteger extends ValidatorText {

	public ValidatorInteger(Context context, boolean isRequired, FieldError defaultError) {
		super(context, isRequired, defaultError);
	}
	
	public ValidatorInteger(boolean isRequired, FieldError requiredError, FieldError defaultError) {
		super(isRequired, requiredError, defaultError);
	}

	@Override
	protected boolean validate(Field field) {
		// The superclass runs the length checks through the overrides below, so the lengths are
		// measured after trimming.
		if (super.validate(field)) {
			// Inner whitespace is removed as well: " 12 3 " becomes "123" and parses, while its
			// trimmed length is 4.
			String numberFieldText = ((String) field.getValue()).replaceAll("\\s+", "");
			
			try {
				Long.parseLong(numberFieldText);
			} catch (Exception e) {
				return false;
			}
			
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected boolean validateMinLength(String fieldText) {
		String numberFieldText = fieldText.trim();
		
		return super.validateMinLength(numberFieldText);
	}
	
	@Override
	protected boolean validateMaxLength(String fieldText) {
		String numberFieldText = fieldText.trim();
		
		return super.validateMaxLength(numberFieldText);
	}
}
