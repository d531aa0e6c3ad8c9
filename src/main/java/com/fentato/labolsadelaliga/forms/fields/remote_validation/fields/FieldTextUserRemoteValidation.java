/*
 * Checks a username field: first locally with a required text validator that has a minimum length
 * of 4, then remotely through RemoteUserValidationAsyncTask when the field loses focus. The base
 * class runs the flow and calls back into remoteValidation, getLocalValidator and
 * getRemoteValidatorError, which are supplied here.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.fields;

import android.content.Context;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.forms.fields.remote_validation.remote_task.RemoteUserValidationAsyncTask;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.validators.validators.Validator;
import com.ixsalin.formframework.validators.validators.ValidatorText;

public class FieldTextUserRemoteValidation extends FieldTextRemoteValidation {

    private ValidatorText localValidator;

    public FieldTextUserRemoteValidation(Context context, String key, int fieldId, int errorTextViewId, int succeedTextViewId,
                                         int loadingViewId, int labelId, int valueId) {
        super(context, key, fieldId, errorTextViewId, succeedTextViewId, loadingViewId, labelId, valueId);
        initLocalValidator();
    }

    public FieldTextUserRemoteValidation(Context context, String key, int fieldId, int errorTextViewId, int succeedTextViewId,
                                         int loadingViewId, int labelId, int valueId, String hintString) {
        super(context, key, fieldId, errorTextViewId, succeedTextViewId, loadingViewId, labelId, valueId, hintString);
        initLocalValidator();
    }

    private void initLocalValidator() {
        this.localValidator = new ValidatorText(true,
                new FieldError(this.context.getResources().getString(R.string.form_register_error_username_required)),
                new FieldError(this.context.getResources().getString(R.string.form_register_error_user_invalid)));
        // The length rule reuses the invalid-user message, so a too-short value and an otherwise
        // invalid value read alike.
        this.localValidator.setMinLength(4,
                new FieldError(this.context.getResources().getString(R.string.form_register_error_user_invalid)));
    }

    @Override
    public void remoteValidation() {
        // The task posts the value under the username key and reports back to this field's
        // onValidationFinish.
        new RemoteUserValidationAsyncTask(this.context, this, this.getValue()).execute();
    }

    @Override
    protected FieldError getRemoteValidatorError(int errorCode) {
        // Only the user-already-exists code gets the repeat message; any other code falls back to
        // the invalid-user message.
        if (errorCode == WSErrors.REGISTER_ERROR_USER_CHECK_USER_ALREADY_EXISTS) {
            return new FieldError(this.context.getResources().getString(R.string.form_register_error_user_repeat));
        } else {
            return new FieldError(this.context.getResources().getString(R.string.form_register_error_user_invalid));
        }
    }

    @Override
    protected Validator getLocalValidator() {
        return this.localValidator;
    }


}
