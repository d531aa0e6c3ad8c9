/*
 * Adapts a remote-validation field to the form framework's Validator, taking both the validity and
 * the error from the field itself.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.validators;

import com.fentato.labolsadelaliga.forms.fields.remote_validation.fields.FieldTextRemoteValidation;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.validators.validators.Validator;

public class RemoteValidator extends Validator {

	public RemoteValidator(boolean isRequired, FieldError requiredError, FieldError defaultError) {
		super(isRequired, requiredError, defaultError);
	}

	@Override
	protected boolean validate(Field field){
		// cast the generic type field to a more specific type
		FieldTextRemoteValidation remoteField = (FieldTextRemoteValidation) field;

		// On a local failure the field's isValid stores the error, so getError returns it here,
		// and the second isValid call returns false again.
		if(!remoteField.isValid()){
			this.setError(remoteField.getError());
		}

		// validate
		return remoteField.isValid();
	}
}
