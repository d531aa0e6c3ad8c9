/*
 * Compares two date fields by the timestamps they expose, as the ordering steps used by
 * SizePostValidator. Both keys must refer to FieldTextDate fields, or each comparison throws
 * ClassCastException.
 */
package com.ixsalin.formframework.validators.postvalidators;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.fields.FieldTextDate;

public class PostValidatorDate extends SizePostValidator {
	public PostValidatorDate(String firstFieldKey, int condition, String secondfieldKey, FieldError error) {
		super(firstFieldKey, condition, secondfieldKey, error);
	}

	@Override
	protected boolean isGreater(Field firstField, Field secondField) {
		// Both fields are reduced to long timestamps, so the ordering is plain numeric: 1000
		// against 2000 makes isLower true and isGreater false.
		long firstFieldTimevalue = ((FieldTextDate) firstField).getTimeStamp();
		long secondFieldTimevalue = ((FieldTextDate) secondField).getTimeStamp();

		return firstFieldTimevalue > secondFieldTimevalue;
	}

	@Override
	protected boolean isLower(Field firstField, Field secondField) {
		long firstFieldTimevalue = ((FieldTextDate) firstField).getTimeStamp();
		long secondFieldTimevalue = ((FieldTextDate) secondField).getTimeStamp();

		return firstFieldTimevalue < secondFieldTimevalue;
	}

	@Override
	protected boolean isEqual(Field firstField, Field secondField) {
		long firstFieldTimevalue = ((FieldTextDate) firstField).getTimeStamp();
		long secondFieldTimevalue = ((FieldTextDate) secondField).getTimeStamp();
		
		// Exact equality: timestamps that differ by even one unit count as unequal.
		return firstFieldTimevalue == secondFieldTimevalue;
	}
}
