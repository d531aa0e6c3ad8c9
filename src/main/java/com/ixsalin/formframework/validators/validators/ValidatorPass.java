/*
 * A validator with only the inherited required-field check. Any non-empty field, or any field at
 * all when not required, passes.
 */
package com.ixsalin.formframework.validators.validators;

import android.content.Context;

import com.ixsalin.formframework.errors.FieldError;

public class ValidatorPass extends BaseValidator {

	public ValidatorPass(Context context, boolean isRequired) {
		super(context, isRequired);
	}

	public ValidatorPass(FieldError requiredError, boolean isRequired) {
		super(requiredError, isRequired);
	}
	
	public ValidatorPass(Context context) {
		super(context);
	}
}
