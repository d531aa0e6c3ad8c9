/*
 * Checks a text field's length against optional minimum and maximum bounds. Each failed bound sets
 * its own error.
 */
package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

public class ValidatorText extends Validator {
	/**
	 * The extreme defaults mean no bound applies until setMinLength or setMaxLength is called.
	 */
	private int minLength = Integer.MIN_VALUE;
	private FieldError minLengthError;

	private int maxLength = Integer.MAX_VALUE;
	private FieldError maxLengthError;
	
	public ValidatorText(Context context, boolean isRequired, FieldError defaultError) {
		super(context, isRequired, defaultError);
	}
	
	public ValidatorText(boolean isRequired, FieldError requiredError, FieldError defaultError) {
		super(isRequired, requiredError, defaultError);
	}
	
	@Override
	protected boolean validate(Field field) {
		// The field value must be a String.
		String fieldText = (String) field.getValue();
		
		// The minimum is checked first. If it fails, the maximum is not evaluated and only
		// minLengthError is set.
		return validateMinLength(fieldText) && validateMaxLength(fieldText);
	}
	
	protected boolean validateMinLength(String fieldText) {
		if (fieldText.length() < minLength) {
			setError(minLengthError);
			return false;
		}
		
		return true;
	}
	
	protected boolean validateMaxLength(String fieldText) {
		// With maxLength 5, "abcdef" (length 6) fails and sets maxLengthError, while "abcde"
		// passes.
		if (fieldText.length() > maxLength) {
			setError(maxLengthError);
			return false;
		}
		
		return true;
	}
	
	protected final FieldError getMaxTextLengthError() {
		return maxLengthError;
	}
	
	protected final FieldError getMinTextLengthError() {
		return minLengthError;
	}
	
	/**
	 * The bound and its error are set together. A null error here makes getError fall back to the
	 * default error when this bound fails.
	 */
	public final void setMaxLength(int length, FieldError error) {
		maxLength = length;
		maxLengthError = error;
	}
	
	public final void setMinLength(int length, FieldError error) {
		minLength = length;
		minLengthError = error;
	}
}
