/*
 * Collects the current password, a new password and a repetition of it, and checks them locally
 * before the base form sends them. The constructor registers three password fields without labels,
 * each paired with a ValidatorText built from resource messages. configure() builds on the base
 * setup by adding a six-character minimum to the new password and a form-level check that compares
 * the new password with its repetition. toParcelableNameValuePair then produces the request pairs.
 * Server errors and parcel restore are left empty.
 */
package com.fentato.labolsadelaliga.forms.forms;

import android.content.Context;
import android.content.res.Resources;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePair;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;
import com.fentato.labolsadelaliga.forms.fields.FieldTextPasswordNoLabel;
import com.fentato.labolsadelaliga.forms.forms.base.ServiceSentForm;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.validators.postvalidators.PostValidatorString;
import com.ixsalin.formframework.validators.validators.ValidatorText;

public class FormChangePassword extends ServiceSentForm{

    public FormChangePassword(Context context, FormConfiguration formConfig){

        super(context,formConfig);

        Resources resources = context.getResources();

        this.fieldSchema.setField("change_password_old_password", new FieldTextPasswordNoLabel(context,"change_password_old_password",R.id.activity_change_password_form_old_password_ref,R.id.form_fieldtext_error, R.id.form_fieldtext_label, R.id.form_fieldtext_editText,resources.getString(R.string.changepsswd_hint_old_psswd)));
        this.fieldSchema.setField("change_password_new_password", new FieldTextPasswordNoLabel(context,"change_password_new_password",R.id.activity_change_password_form_new_password_ref,R.id.form_fieldtext_error, R.id.form_fieldtext_label, R.id.form_fieldtext_editText,resources.getString(R.string.changepsswd_hint_new_psswd)));
        this.fieldSchema.setField("change_password_repeat_new_password", new FieldTextPasswordNoLabel(context,"change_password_repeat_new_password",R.id.activity_change_password_form_repeat_new_password_ref,R.id.form_fieldtext_error, R.id.form_fieldtext_label, R.id.form_fieldtext_editText,resources.getString(R.string.changepsswd_hint_repeat_psswd)));

        // The old password has its own "required" message, but its length message is the same
        // resource the registration and new-password validators use.
        this.validatorSchema.setValidator("change_password_old_password",new ValidatorText(true,new FieldError(resources.getString(R.string.form_change_password_error_old_psswd_required)),new FieldError(resources.getString(R.string.form_register_error_psswd_length))));
        this.validatorSchema.setValidator("change_password_new_password",new ValidatorText(true,new FieldError(resources.getString(R.string.form_register_error_psswd_required)),new FieldError(resources.getString(R.string.form_register_error_psswd_length))));
        this.validatorSchema.setValidator("change_password_repeat_new_password",new ValidatorText(true,new FieldError(resources.getString(R.string.form_register_error_psswd_required)),new FieldError(resources.getString(R.string.form_register_error_psswd_length))));

    }

    @Override
    protected void configure() {
        // The base configuration runs first, and the validators created in the constructor must
        // already exist. The getValidator lookup and the cast below depend on that.
        super.configure();

        ( (ValidatorText) this.validatorSchema.getValidator("change_password_new_password") ).setMinLength(6,new FieldError(this.context.getResources().getString(R.string.form_register_error_psswd_length)));

        // The PostValidatorString ties "change_password_new_password" to
        // "change_password_repeat_new_password", with 0 as its second argument. When the check
        // fails, it reports the "passwords must match" message from the registration strings.
        this.validatorSchema.setPostValidator(new PostValidatorString("change_password_new_password", 0, "change_password_repeat_new_password", new FieldError(this.context.getResources().getString(R.string.form_register_error_text_clave_verificar))));
        this.validatorSchema.setPostValidator(new PostValidatorString("change_password_new_password", 0, "change_password_repeat_new_password", new FieldError(this.context.getResources().getString(R.string.form_register_error_text_clave_verificar))));

    }


    /**
     * Server error codes are not routed to any field here, unlike in the registration form.
     */
    @Override
    public void processServerErrors(ErrorMessage serverError) {
    }

    @Override
    public void fromParcelableNameValuePair(ParcelableNameValuePairList parcelableNameValuePair) {}

    /**
     * Only the old and new passwords are sent, as typed, like the login and the registration; the
     * repeat field is checked locally and never sent.
     */
    @Override
    public ParcelableNameValuePairList toParcelableNameValuePair() {
        ParcelableNameValuePairList nameValuePairList = new ParcelableNameValuePairList();
        // The keys sent are "oldPass" and "newPass". The field keys are used only inside the form.
        nameValuePairList.add(new ParcelableNameValuePair("oldPass",this.fieldSchema.getField("change_password_old_password").getValue().toString()));
        nameValuePairList.add(new ParcelableNameValuePair("newPass",this.fieldSchema.getField("change_password_new_password").getValue().toString()));
        return nameValuePairList;
    }
}
