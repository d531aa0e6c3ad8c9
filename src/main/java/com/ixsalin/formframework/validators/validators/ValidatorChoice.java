/*
 * Validates a field by handing its raw value to checkElementExistence, which subclasses implement.
 * The required-field check inherited from Validator runs first, so an empty required field never
 * reaches the subclass.
 */
package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

public abstract class ValidatorChoice extends Validator {

	/**
	 * Set only by the Context constructor. The error-object constructor leaves it null.
	 */
	protected Context context;
	
	public ValidatorChoice(Context context, boolean isRequired, FieldError defaultError) {
		super(context, isRequired, defaultError);
		
		this.context = context;
	}
	
	public ValidatorChoice(boolean isRequired, FieldError requiredError, FieldError defaultError) {
		super(isRequired, requiredError, defaultError);
	}

	@Override
	protected boolean validate(Field field) {
		Object fieldValue = field.getValue();
		// The value is passed uncast, so subclasses decide what type they accept.
		return checkElementExistence(fieldValue);
	}
	
	protected abstract boolean checkElementExistence(Object fieldValue);

}
