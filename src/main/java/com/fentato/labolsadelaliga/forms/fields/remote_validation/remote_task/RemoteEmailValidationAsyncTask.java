/*
 * Remote email availability check: posts the value under the key m to the register email check
 * URI, and the shared base task does the request and reporting.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.remote_task;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.WSContract;

public class RemoteEmailValidationAsyncTask extends RemoteValidationAsyncTask {

    public RemoteEmailValidationAsyncTask(Context context, OnRemoteValidationFinishListener onRemoteValidationFinishListener, String parameterValue) {
        super(context, onRemoteValidationFinishListener, WSContract.WSRegister.getCheckUserEmailUri(), parameterValue, "m");
    }

}
