/*
 * Checks a text field first against ValidatorText's length bounds and then against a regular
 * expression.
 */
package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

import java.util.regex.Pattern;

public class ValidatorRegExp extends ValidatorText {
	
	/**
	 * Compiled on every call by Pattern.matches. setPattern replaces it for later validations.
	 */
	private String pattern;
	
	public ValidatorRegExp(Context context, boolean isRequired, FieldError defaultError, String pattern) {
		super(context, isRequired, defaultError);
		this.pattern = pattern;
	}

	public ValidatorRegExp(boolean isRequired, FieldError requiredError, FieldError defaultError, String pattern) {
		super(isRequired, requiredError, defaultError);
		this.pattern = pattern;
	}
	
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	@Override
	protected boolean validate(Field field) {
		// Short-circuit order: a length failure keeps its own error and the pattern is not tried.
		return super.validate(field) && validateRegexp((String) field.getValue());
	}
	
	protected boolean validateRegexp(String fieldText) {
		// The whole text must match, so "\\d+" accepts "123" but rejects "123a". A mismatch sets
		// no error, so getError falls back to the default error.
		return Pattern.matches(pattern, fieldText);
	}
}
