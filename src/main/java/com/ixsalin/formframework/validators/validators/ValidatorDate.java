/*
 * Checks that a date field's timestamp lies within optional minimum and maximum bounds. The bounds
 * are checked only when the validator is both required and enabled, and a specific bound error is
 * set on failure.
 */
package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.fields.FieldTextDate;

public class ValidatorDate extends Validator {
	/**
	 * The extreme defaults leave the bounds open until setMinDate or setMaxDate is called. Their
	 * errors stay null until then.
	 */
	private long minDateMillis = Long.MIN_VALUE;
	private FieldError minDateError;

	private long maxDateMillis = Long.MAX_VALUE;
	private FieldError maxDateError;
	
	private boolean enableValidation = true;
		
	public ValidatorDate(Context context, boolean isRequired, FieldError defaultError) {
		super(context, isRequired, defaultError);
	}
	
	public ValidatorDate(boolean isRequired, FieldError requiredError, FieldError defaultError) {
		super(isRequired, requiredError, defaultError);
	}
	
	@Override
	protected boolean validate(Field field) {
		// The field must be a FieldTextDate.
		long fieldTimestamp = ((FieldTextDate) field).getTimeStamp();
		
		// A non-required or disabled validator accepts any timestamp, including one outside the
		// bounds.
		if (isRequired() && enableValidation) {
			// Long.MIN_VALUE is treated as a missing date. No bound error is set, so getError
			// falls back to the default error.
			if (fieldTimestamp == Long.MIN_VALUE) {
				return false;	
			}
			
			// Bounds allow one second of slack. With minDateMillis 5000, a timestamp of 4000 fails
			// (4000+1000 <= 5000) while 4001 passes. With maxDateMillis 5000, 6000 passes (5000 >
			// 5000 is false) while 6001 fails.
			if (fieldTimestamp + 1000 <= minDateMillis) {
				setError(minDateError);
				return false;
			} else if (fieldTimestamp - 1000 > maxDateMillis) {
				setError(maxDateError);
				return false;
			}
		}

		return true;
	}
	
	protected final FieldError getMaxDateError() {
		return maxDateError;
	}
	
	protected final FieldError getMinDateError() {
		return minDateError;
	}
	
	public void setMaxDate(long dateInMillis, FieldError error) {
		maxDateMillis = dateInMillis;
		maxDateError = error;
	}
	
	public void setMinDate(long dateInMillis, FieldError error) {
		minDateMillis = dateInMillis;
		minDateError = error;
	}
	
	public void enableValidation(boolean value) {
		this.enableValidation = value;
	}
}
