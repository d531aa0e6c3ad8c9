/*
 * Compares two text fields as whole numbers for SizePostValidator. Each value is parsed with
 * Long.parseLong, so the ordering is numeric and not textual.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;

public class PostValidatorInteger extends SizePostValidator {

	public PostValidatorInteger(String firstFieldKey, int condition, String secondfieldKey, FieldError error) {
		super(firstFieldKey, condition, secondfieldKey, error);
	}

	@Override
	protected boolean isGreater(Field firstField, Field secondField) {
		// Values are parsed as given, with no trimming. A non-numeric value or one outside the
		// long range makes parseLong throw NumberFormatException.
		long firstFieldLongValue = Long.parseLong((String) firstField.getValue());
		long secondFieldLongValue = Long.parseLong((String) secondField.getValue());
		
		// Numeric ordering: "10" against "9" gives 10 > 9, so this is true, although "10" sorts
		// before "9" as text.
		return firstFieldLongValue > secondFieldLongValue;
	}

	@Override
	protected boolean isLower(Field firstField, Field secondField) {
		long firstFieldLongValue = Long.parseLong((String) firstField.getValue());
		long secondFieldLongValue = Long.parseLong((String) secondField.getValue());
		
		return firstFieldLongValue < secondFieldLongValue;
	}

	@Override
	protected boolean isEqual(Field firstField, Field secondField) {
		long firstFieldLongValue = Long.parseLong((String) firstField.getValue());
		long secondFieldLongValue = Long.parseLong((String) secondField.getValue());
		
		return firstFieldLongValue == secondFieldLongValue;
	}
}
