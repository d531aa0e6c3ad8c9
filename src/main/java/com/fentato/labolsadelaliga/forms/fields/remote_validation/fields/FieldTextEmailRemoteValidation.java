/*
 * Checks an email field in two stages: a local pattern check, then a remote availability check run
 * through RemoteEmailValidationAsyncTask when the field loses focus. The base class drives the
 * flow and calls back into remoteValidation, getLocalValidator and getRemoteValidatorError. This
 * class supplies the email rule, the remote task and the mapping from server error codes to
 * messages.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.fields;

import android.content.Context;
import android.text.InputType;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.forms.fields.remote_validation.remote_task.RemoteEmailValidationAsyncTask;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.validators.validators.Validator;
import com.ixsalin.formframework.validators.validators.ValidatorRegExp;

public class FieldTextEmailRemoteValidation extends FieldTextRemoteValidation {

    private ValidatorRegExp localValidator;

    public FieldTextEmailRemoteValidation(Context context, String key, int fieldId, int errorTextViewId, int succeedTextViewId,
                                          int loadingViewId, int labelId, int valueId) {
        super(context, key, fieldId, errorTextViewId, succeedTextViewId, loadingViewId, labelId, valueId);
        // Java allows no work before super(...), so the validator is built right after it, once
        // per instance, and every getLocalValidator call reuses it.
        initLocalValidator();
    }

    public FieldTextEmailRemoteValidation(Context context, String key, int fieldId, int errorTextViewId, int succeedTextViewId,
                                          int loadingViewId, int labelId, int valueId, String hintString) {
        super(context, key, fieldId, errorTextViewId, succeedTextViewId, loadingViewId, labelId, valueId, hintString);
        initLocalValidator();
    }

    private void initLocalValidator() {
        // Required field: an empty value gives the "required" error, a value that fails the
        // pattern gives the "invalid" error.
        this.localValidator = new ValidatorRegExp(
                true,
                new FieldError(this.context.getResources().getString(R.string.form_register_error_email_required)),
                new FieldError(this.context.getResources().getString(R.string.form_register_error_email_invalid)),
                "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
    }


    @Override
    public void remoteValidation() {
        // This field is passed as the listener, so the task's answer comes back to
        // onValidationFinish in the base class.
        new RemoteEmailValidationAsyncTask(this.context, this, this.getValue()).execute();
    }

    @Override
    public void configure() {
        // Combines the text class with the email variation flag; the variation on its own would
        // carry no input class.
        this.responseEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        super.configure();
    }

    @Override
    protected FieldError getRemoteValidatorError(int errorCode) {
        // Only the already-exists code gets its own message; every other code maps to the
        // invalid-email message.
        if (errorCode == WSErrors.REGISTER_ERROR_USER_CHECK_EMAIL_ALREADY_EXISTS) {
            return new FieldError(this.context.getResources().getString(R.string.form_register_error_email_repeat));
        } else {
            return new FieldError(this.context.getResources().getString(R.string.form_register_error_email_invalid));
        }
    }

    @Override
    protected Validator getLocalValidator() {
        return this.localValidator;
    }


}
