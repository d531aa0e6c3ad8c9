package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.R;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

/**
 * Runs the required check first, then the subclass check, and supplies a fallback error.
 */
public abstract class Validator extends BaseValidator {
		
	private FieldError defaultError;
		
	public Validator(boolean isRequired, FieldError requiredError, FieldError defaultError) {
		super(requiredError, isRequired);
		this.defaultError = defaultError;
	}
	
	public Validator(Context context, boolean isRequired, FieldError defaultError) {
		this(isRequired, new FieldError(context, R.string.form_validator_required_text), defaultError);
	}
	
	public Validator(Context context, FieldError defaultError) {
		this(context, false, defaultError);
	}
	
	/**
	 * Validators are responsible for conducting basic check to verify that field value matches 
	 * desired parameters such as correct data format or field value size range. If given field
	 * passed validation method, it returns true value. Otherwise returned value is false and method
	 * sets error retrievable by getError. 
	 * 
	 * @param field - validated field
	 * @return Validation result
	 */
	@Override
	public boolean isValid(Field field) {
		if (!super.isValid(field)) {
			return false;
		}
		
		// Reached for empty, not required fields too, so validate must cope with an empty value.
		return validate(field);
	}
	
	@Override
	public FieldError getError() {
		// A failure that set no error of its own, or a null error from a setter, falls back to
		// defaultError.
		return super.getError() == null ? defaultError : super.getError();
	}
	
	protected abstract boolean validate(Field field);
}
