/*
 * Registration form for access data: username, email, password with confirmation, time zone and
 * acceptance of the conditions. The constructor registers six fields and one validator for each.
 * The username and email fields use the remote-validation layout, which has separate error,
 * success and loading views, and a RemoteValidator. configure() adds a length minimum, the time
 * zone comparison value and a password-match check. toParcelableNameValuePair builds the
 * registration request from the field values. processServerErrors maps three registration error
 * codes from the service back onto the username or email field.
 */
package com.fentato.labolsadelaliga.forms.forms;

import android.content.Context;
import android.content.res.Resources;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePair;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;
import com.fentato.labolsadelaliga.forms.fields.FieldSpinnerTimeZoneCursorList;
import com.fentato.labolsadelaliga.forms.fields.FieldTextPasswordNoLabel;
import com.fentato.labolsadelaliga.forms.fields.remote_validation.fields.FieldTextEmailRemoteValidation;
import com.fentato.labolsadelaliga.forms.fields.remote_validation.fields.FieldTextRemoteValidation;
import com.fentato.labolsadelaliga.forms.fields.remote_validation.fields.FieldTextUserRemoteValidation;
import com.fentato.labolsadelaliga.forms.fields.remote_validation.validators.RemoteValidator;
import com.fentato.labolsadelaliga.forms.forms.base.NameValuePairParcelable;
import com.fentato.labolsadelaliga.forms.forms.base.ServiceSentForm;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.fields.FieldCheckBox;
import com.ixsalin.formframework.validators.postvalidators.PostValidatorString;
import com.ixsalin.formframework.validators.validators.ValidatorDefaultFloatElement;
import com.ixsalin.formframework.validators.validators.ValidatorPass;
import com.ixsalin.formframework.validators.validators.ValidatorText;

public class FormRegisterAccessData extends ServiceSentForm implements NameValuePairParcelable  {


    public FormRegisterAccessData(Context context, FormConfiguration formConfig){

        super(context,formConfig);

        Resources resources = context.getResources();

        // Unlike the password fields, the remote-validation fields take view ids for success and
        // loading states as well as for error, label and editText.
        this.fieldSchema.setField("acceso_user", new FieldTextUserRemoteValidation(context,"acceso_user",R.id.activity_register_form_username_ref,R.id.form_fieldtext_remote_validation_error,R.id.form_fieldtext_remote_validation_success,R.id.form_fieldtext_remote_validation_loading, R.id.form_fieldtext_remote_validation_label, R.id.form_fieldtext_remote_validation_editText,resources.getString(R.string.register_label_user)));
        this.fieldSchema.setField("acceso_email", new FieldTextEmailRemoteValidation(context, "acceso_email", R.id.activity_register_form_email_ref, R.id.form_fieldtext_remote_validation_error, R.id.form_fieldtext_remote_validation_success, R.id.form_fieldtext_remote_validation_loading, R.id.form_fieldtext_remote_validation_label, R.id.form_fieldtext_remote_validation_editText, resources.getString(R.string.register_label_email)));
        this.fieldSchema.setField("acceso_clave", new FieldTextPasswordNoLabel(context,"acceso_clave",R.id.activity_register_form_password_ref,R.id.form_fieldtext_error, R.id.form_fieldtext_label, R.id.form_fieldtext_editText,resources.getString(R.string.register_hint_psswd)));
        this.fieldSchema.setField("acceso_clave_verificar", new FieldTextPasswordNoLabel(context,"acceso_clave_verificar",R.id.activity_register_form_repeat_password_ref,R.id.form_fieldtext_error, R.id.form_fieldtext_label, R.id.form_fieldtext_editText,resources.getString(R.string.register_hint_psswdRepeat)));
        // The time zone spinner here is the plain FieldSpinnerTimeZoneCursorList, without the
        // extra trailing argument that the account configuration form passes.
        this.fieldSchema.setField("acceso_timezone", new FieldSpinnerTimeZoneCursorList(context, "acceso_timezone", resources.getString(R.string.register_label_timezone), R.id.activity_register_form_spinner_ref, R.id.form_fieldtext_error, R.id.form_fieldtext_label, R.id.form_fieldtext_spinner));
        // The conditions checkbox is only validated. toParcelableNameValuePair never sends its
        // value.
        this.fieldSchema.setField("acceso_conditions", new FieldCheckBox(context, "acceso_conditions", resources.getString(R.string.register_label_conditions), R.id.activity_register_form_acceptconditions_ref, R.id.form_fieldtext_error,R.id.form_fieldcheckbox_label, R.id.form_fieldcheckbox_checkbox));

        
        this.validatorSchema.setValidator("acceso_user",new RemoteValidator(true,new FieldError(resources.getString(R.string.form_register_error_username_required)),new FieldError(resources.getString(R.string.form_register_error_user_invalid))));
        this.validatorSchema.setValidator("acceso_email", new RemoteValidator(true, new FieldError(resources.getString(R.string.form_register_error_email_required)), new FieldError(resources.getString(R.string.form_register_error_email_invalid))));
        this.validatorSchema.setValidator("acceso_clave",new ValidatorText(true,new FieldError(resources.getString(R.string.form_register_error_psswd_required)),new FieldError(resources.getString(R.string.form_register_error_psswd_length))));
        this.validatorSchema.setValidator("acceso_clave_verificar", new ValidatorText(true, new FieldError(resources.getString(R.string.form_register_error_psswd_required)), new FieldError(resources.getString(R.string.form_register_error_psswd_length))));
        // Both messages given to the time zone validator are the same "time zone required" text,
        // so either failure reads alike to the user.
        this.validatorSchema.setValidator("acceso_timezone",new ValidatorDefaultFloatElement(true,new FieldError(resources.getString(R.string.form_register_error_timezone_required)),new FieldError(resources.getString(R.string.form_register_error_timezone_required))));
        // Here ValidatorPass gets the "conditions required" message first and true second. This is
        // a different argument order from the one used for the account configuration field.
        this.validatorSchema.setValidator("acceso_conditions", new ValidatorPass(new FieldError(resources.getString(R.string.form_register_error_conditions_required)), true));
    }

    @Override
    protected void configure() {
        // The base configuration runs first so that the validators from the constructor exist. The
        // casts below rely on "acceso_clave_verificar" being a ValidatorText and "acceso_timezone"
        // being a ValidatorDefaultFloatElement.
        super.configure();

        ( (ValidatorText) this.validatorSchema.getValidator("acceso_clave_verificar") ).setMinLength(6,new FieldError(this.context.getResources().getString(R.string.form_register_error_psswd_length)));
        ( (ValidatorDefaultFloatElement) this.validatorSchema.getValidator("acceso_timezone") ).setError(new FieldError(this.context.getString(R.string.form_register_error_timezone_required)));
        ( (ValidatorDefaultFloatElement) this.validatorSchema.getValidator("acceso_timezone") ).setCompareValue(0);
        // The form-level check compares "acceso_clave" with "acceso_clave_verificar" and shows the
        // mismatch message when they differ.
        this.validatorSchema.setPostValidator(new PostValidatorString("acceso_clave", 0, "acceso_clave_verificar", new FieldError(this.context.getResources().getString(R.string.form_register_error_text_clave_verificar))));

    }


    @Override
    public ParcelableNameValuePairList toParcelableNameValuePair() {
        ParcelableNameValuePairList  nameValuePair =new ParcelableNameValuePairList();
        // Username and email are trimmed before sending, so "  ana  " goes out as "ana". The
        // password on the next line is sent untrimmed, so surrounding spaces stay part of it.
        nameValuePair.add(new ParcelableNameValuePair("user", this.fieldSchema.getField("acceso_user").getValue().toString().trim()));
        nameValuePair.add(new ParcelableNameValuePair("email", this.fieldSchema.getField("acceso_email").getValue().toString().trim()));
        nameValuePair.add(new ParcelableNameValuePair("pass",this.fieldSchema.getField("acceso_clave").getValue().toString()));
        // The time zone is sent as the text form of the spinner's value under "timezone".
        nameValuePair.add(new ParcelableNameValuePair("timezone",this.fieldSchema.getField("acceso_timezone").getValue().toString()));
        // "idioma" is always sent as the fixed text "1", whatever the user entered.
        nameValuePair.add(new ParcelableNameValuePair("idioma", "1"));
        return nameValuePair;
    }

    @Override
    public void fromParcelableNameValuePair(ParcelableNameValuePairList parcelableNameValuePair) {

    }

    @Override
    public void processServerErrors(ErrorMessage serverError) {
        // Only three codes are handled. Any other error code leaves every field unchanged.
        switch(serverError.getErrorCode()){
            // The username-exists and username-invalid codes are handled the same way: the
            // username field's remote validation is finished with the server's code, so the result
            // shows on that field.
            case WSErrors.REGISTER_ERROR_USER_ALREADY_EXISTS: ((FieldTextRemoteValidation) this.fieldSchema.getField("acceso_user")).onValidationFinish(true, false, serverError.getErrorCode());
                break;
            case WSErrors.REGISTER_ERROR_USER_INVALID: ((FieldTextRemoteValidation) this.fieldSchema.getField("acceso_user")).onValidationFinish(true, false, serverError.getErrorCode());
                break;
            // An email that already exists is reported on the email field in the same way, with
            // the server's code passed along.
            case WSErrors.REGISTER_ERROR_EMAIL_ALREADY_EXISTS: ((FieldTextRemoteValidation) this.fieldSchema.getField("acceso_email")).onValidationFinish(true, false, serverError.getErrorCode());
                break;
        }
    }



}
