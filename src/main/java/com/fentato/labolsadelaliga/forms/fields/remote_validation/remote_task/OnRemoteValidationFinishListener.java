/*
 * Callback from a remote check: whether the server answered, availability, error code.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.remote_task;

public interface OnRemoteValidationFinishListener {
    public void onValidationFinish(boolean wasValidationExecuted, boolean isValid, int errorCode);
}
