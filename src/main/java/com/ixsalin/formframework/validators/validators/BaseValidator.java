package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.R;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

/**
 * Holds the required rule shared by all validators and the error set by the last failing check.
 */
public abstract class BaseValidator {
	
	private boolean required;
	
	private FieldError requiredError;
	
	protected FieldError error;
	
	public BaseValidator(FieldError requiredError, boolean isRequired) {
		required = isRequired;
		this.requiredError = requiredError;
	}
	
	public BaseValidator(Context context, boolean isRequired) {
		this(new FieldError(context, R.string.form_validator_required_text), isRequired);
	}
	
	public BaseValidator(Context context) {
		this(context, false);
	}
	
	public final boolean isRequired() {
		return required;
	}
	
	public final void setRequired(boolean value) {
		this.required = value;
	}
	
	public final void setError(FieldError error) {
		this.error = error;
	}
	
	public FieldError getError() {
		return error;
	}
	
	/**
	 * Validators are responsible for conducting basic check responsible for verifying if field value matches 
	 * desired parameters such as correct data format or field value size range. If given field passed
	 * validation method, it returns true, otherwise it returns false and due to the error was set, 
	 * it is possible to retrieve and show information about error to the user. 
	 * 
	 * @param field
	 * @return - Validation result
	 */
	public boolean isValid(Field field) {
		// Clears the error left by an earlier run, so getError reflects only this call.
		setError(null);
		
		// An empty field that is not required passes here; subclasses see it next and may still
		// reject it.
		if (field.isEmpty() && isRequired()) {
			error = requiredError;
			return false;
		}
		
		return true;
	}
}
