/*
 * Compares two time-of-day text fields by first converting each value to milliseconds with
 * DateTimeConverter. The converted longs are then ordered numerically for SizePostValidator.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.extra.DateTimeConverter;
import com.ixsalin.formframework.fields.Field;

public class PostValidatorTime extends SizePostValidator {
	public PostValidatorTime(String firstFieldKey, int condition, String secondfieldKey, FieldError error) {
		super(firstFieldKey, condition, secondfieldKey, error);
	}

	@Override
	protected boolean isGreater(Field firstField, Field secondField) {
		// Both values must be Strings that the converter accepts. Each comparison method converts
		// both fields again, with no caching between calls.
		long firstFieldTimevalue = DateTimeConverter.convertTimeToMillis((String) firstField.getValue());
		long secondFieldTimevalue = DateTimeConverter.convertTimeToMillis((String) secondField.getValue());

		return firstFieldTimevalue > secondFieldTimevalue;
	}

	@Override
	protected boolean isLower(Field firstField, Field secondField) {
		long firstFieldTimevalue = DateTimeConverter.convertTimeToMillis((String) firstField.getValue());
		long secondFieldTimevalue = DateTimeConverter.convertTimeToMillis((String) secondField.getValue());

		return firstFieldTimevalue < secondFieldTimevalue;
	}

	@Override
	protected boolean isEqual(Field firstField, Field secondField) {
		long firstFieldTimevalue = DateTimeConverter.convertTimeToMillis((String) firstField.getValue());
		long secondFieldTimevalue = DateTimeConverter.convertTimeToMillis((String) secondField.getValue());
		
		// Equality is decided on the converted millisecond values, not on the raw text.
		return firstFieldTimevalue == secondFieldTimevalue;
	}
}
