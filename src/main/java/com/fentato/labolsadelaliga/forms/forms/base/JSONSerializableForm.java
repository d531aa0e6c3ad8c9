package com.fentato.labolsadelaliga.forms.forms.base;

import android.content.Context;

import com.fentato.labolsadelaliga.extra.json.JSONSerializable;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.forms.Form;

/**
 * Base class for forms that should override the methods for Json serialization
 */
public abstract class JSONSerializableForm extends Form implements JSONSerializable {
    /**
     * Only forwards to the Form constructor; the JSON serialization methods are left abstract for
     * each concrete form to supply.
     */
    public JSONSerializableForm(Context context, FormConfiguration formConfig) {
        super(context, formConfig);

    }


}
