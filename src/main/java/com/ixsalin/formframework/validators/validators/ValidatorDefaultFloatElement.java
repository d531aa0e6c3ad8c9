/*
 * Rejects a float field whose value equals a configured integer comparison value. The length
 * checks of ValidatorText are bypassed because validate is replaced outright.
 */
package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

public class ValidatorDefaultFloatElement extends ValidatorText {

	/**
	 * Defaults to 0, so a value of 0.0 fails until setCompareValue picks another value.
	 */
	private int compareValue;
	
	public ValidatorDefaultFloatElement(Context context, boolean isRequired, FieldError defaultError) {
		super(context, isRequired, defaultError);
	}
	
	public ValidatorDefaultFloatElement(boolean isRequired, FieldError requiredError, FieldError defaultError) {
		super(isRequired, requiredError, defaultError);
	}
	
	@Override
	protected boolean validate(Field field) {
		// The field value must be a Float. It is unboxed and compared to the int, which is widened
		// to float, so 3.0 equals a compare value of 3.
		return validateNotDefault((Float) field.getValue());
	}
	
	protected boolean validateNotDefault(float fieldValue) {
		return fieldValue != compareValue;
	}
	
	public final void setCompareValue(int compareValue) {
		this.compareValue = compareValue;
	}
}
