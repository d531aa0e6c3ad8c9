/*
 * Builds the form that changes the account's time zone. The constructor registers one time zone
 * spinner and a ValidatorPass under the key "account_data_timezone". setAccountData preselects
 * that spinner from the stored account settings. toParcelableNameValuePair reads the spinner back
 * out as the "timezone" pair. Both methods look the field up by that key, so they only work after
 * the constructor has run. Server errors and restoring from a parcel are empty and do nothing
 * here.
 */
package com.fentato.labolsadelaliga.forms.forms;

import android.content.Context;
import android.content.res.Resources;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.entities.user.AccountConfiguration;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePair;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;
import com.fentato.labolsadelaliga.forms.fields.FieldSpinnerTimeZoneCursorList;
import com.fentato.labolsadelaliga.forms.fields.FieldSpinnerTimeZoneNotDefaultCursorList;
import com.fentato.labolsadelaliga.forms.forms.base.ServiceSentForm;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.validators.validators.ValidatorPass;

/**
 * Formulario para la modificacion de configuracion de cuenta
 */

public class FormAccountConfiguration extends ServiceSentForm  {


    public FormAccountConfiguration(Context context, FormConfiguration formConfig){

        super(context,formConfig);

        Resources resources = context.getResources();


         /* Asignacion de campos del formulario */

        this.fieldSchema.setField("account_data_timezone", new FieldSpinnerTimeZoneNotDefaultCursorList(context,"account_data_timezone",resources.getString(R.string.configurations_label_change_timezone),
                R.id.activity_account_configuration_form_spinner_timezone_ref, R.id.form_fieldtext_error, R.id.form_fieldtext_label, R.id.form_fieldtext_spinner, 2));

        /* Asignacion de validadores de los campos */

        this.validatorSchema.setValidator("account_data_timezone",new ValidatorPass(context,true));
    }

    public void setAccountData(){

        // A new AccountConfiguration is read from the context on each call, and its time zone is
        // turned into text with String.valueOf. The spinner is matched by value rather than by
        // position. The cast only succeeds because the registered
        // FieldSpinnerTimeZoneNotDefaultCursorList is used as a FieldSpinnerTimeZoneCursorList.
        AccountConfiguration accountData = new AccountConfiguration(this.context);
        ((FieldSpinnerTimeZoneCursorList)this.fieldSchema.getField("account_data_timezone")).setSelectionFromValue(String.valueOf(accountData.userTimezone));


    }

    /**
     * No server error code is mapped onto the spinner, so a rejected change shows nothing on the
     * field itself.
     */
    @Override
    public void processServerErrors(ErrorMessage serverError) {

    }

    @Override
    public void fromParcelableNameValuePair(ParcelableNameValuePairList parcelableNameValuePair) {

    }

    @Override
    public ParcelableNameValuePairList toParcelableNameValuePair() {
        ParcelableNameValuePairList nameValuePairList = new ParcelableNameValuePairList();
        // The server key is "timezone", not the field key. The spinner's value goes through
        // toString, so the spinner must hold a value when this is called.
        nameValuePairList.add(new ParcelableNameValuePair("timezone",( (FieldSpinnerTimeZoneCursorList) this.fieldSchema.getField("account_data_timezone") ).getValue().toString()));
        return nameValuePairList;
    }
}
