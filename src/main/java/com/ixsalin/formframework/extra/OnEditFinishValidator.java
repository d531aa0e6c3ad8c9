package com.ixsalin.formframework.extra;

import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.fields.FieldView;
import com.ixsalin.formframework.forms.ErrorSchema;
import com.ixsalin.formframework.forms.FieldSchema;
import com.ixsalin.formframework.forms.ValidatorSchema;

/**
 * Defines a listener that will perform field validation and then error rendering
 * when user finish editing field.
 * 
 *
 */

public class OnEditFinishValidator implements OnEditFinishListener {
	ValidatorSchema validatorSchema;
	FieldSchema fieldSchema;
	ErrorSchema errorSchema;

	public OnEditFinishValidator(FieldSchema schema,
			ValidatorSchema validatorSchema, ErrorSchema errorSchema) {
		this.fieldSchema = schema;
		this.validatorSchema = validatorSchema;
		this.errorSchema = errorSchema;
	}

	@Override
	public void onEditFinish(FieldView activeField) {

		// cleans current errors in field
		errorSchema.resetFieldErrors(activeField, fieldSchema, validatorSchema);

		// processes validation
		validatorSchema.validate(activeField, errorSchema);
		validatorSchema.postValidateField(activeField, fieldSchema, errorSchema);

		// render errors in field view
		errorSchema.renderErrors(fieldSchema);

		// shows error only for current field, otherwise hides any error
		// previously shown
		FieldError fieldError = errorSchema.getError(activeField.getFieldName());
		// Only the edited field's error is drawn; with no error here any shown error is hidden,
		// even one for another field.
		if (fieldError != null) {
			errorSchema.drawError(fieldError);
		} else {
			errorSchema.hideError();
		}
	}
}
