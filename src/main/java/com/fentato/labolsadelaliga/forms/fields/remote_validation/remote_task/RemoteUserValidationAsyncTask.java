/*
 * Remote username availability check: posts the value under the key username to the register
 * username check URI, and the shared base task does the request and reporting.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.remote_task;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.WSContract;

public class RemoteUserValidationAsyncTask extends RemoteValidationAsyncTask {

    public RemoteUserValidationAsyncTask(Context context, OnRemoteValidationFinishListener onRemoteValidationFinishListener, String parameterValue) {
        super(context, onRemoteValidationFinishListener, WSContract.WSRegister.getCheckUserNameUri(), parameterValue, "username");
    }

}
