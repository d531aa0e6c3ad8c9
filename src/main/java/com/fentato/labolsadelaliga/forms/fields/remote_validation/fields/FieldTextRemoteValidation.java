/*
 * Base for text fields whose value is checked locally and then on a server. When the field loses
 * focus, onFocusChange shows a loading view and calls the subclass's remoteValidation, whose task
 * later calls onValidationFinish. That method combines the server answer with the local validator
 * and shows the error view, the success view or neither. State is shared through localError:
 * setError writes it, and isValid both reads it and fills it on a local failure. bind must run
 * before any show call, since it looks up the success and loading views.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.fields;

import android.content.Context;
import android.view.View;

import com.fentato.labolsadelaliga.forms.fields.FieldTextNoLabel;
import com.fentato.labolsadelaliga.forms.fields.remote_validation.remote_task.OnRemoteValidationFinishListener;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.validators.validators.Validator;

public abstract class FieldTextRemoteValidation extends FieldTextNoLabel
        implements OnRemoteValidationFinishListener {

    protected int succesId;
    protected int loadingViewId;

    protected View succesView;
    protected View loadingView;

    /**
     * While non-null, isValid returns false without running the local validator, until
     * setError(null) clears it.
     */
    private FieldError localError;

    public FieldTextRemoteValidation(Context context, String key, int fieldId, int errorTextViewId, int succeedTextViewId, int loadingViewId, int labelId,
                                     int valueId) {
        super(context, key, fieldId, errorTextViewId, labelId, valueId);
        this.succesId = succeedTextViewId;
        this.loadingViewId = loadingViewId;
        this.localError = null;
    }

    public FieldTextRemoteValidation(Context context, String key, int fieldId, int errorTextViewId, int succeedTextViewId, int loadingViewId, int labelId,
                                     int valueId, String hintString) {
        super(context, key, fieldId, errorTextViewId, labelId, valueId, hintString);
        this.succesId = succeedTextViewId;
        this.loadingViewId = loadingViewId;
        this.localError = null;
    }

    @Override
    public void bind(View parentView) {
        // call super
        super.bind(parentView);

        // assign succeed text view
        this.succesView = this.findViewById(this.succesId);

        // assign loading view
        this.loadingView = this.findViewById(this.loadingViewId);
    }

    /**
     * Hides the loading view first, so showing a result always ends the loading state; with show
     * true, isValid picks between the error and success views.
     */
    @Override
    public void showError(boolean show) {
        // hide loading view
        this.showLoading(false);

        if (show) {
            if(this.isValid()) {
                this.errorView.setVisibility(View.INVISIBLE);
                this.succesView.setVisibility(View.VISIBLE);
            } else {
                this.errorView.setVisibility(View.VISIBLE);
                this.succesView.setVisibility(View.INVISIBLE);
            }
        } else {
            this.errorView.setVisibility(View.INVISIBLE);
            this.succesView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.tryNotifyOnEditStartListener();
        } else {
            this.tryNotifyOnEditFinishListener();
            // The loading view stays visible until the task's answer reaches onValidationFinish,
            // which ends in showError.
            this.showLoading(true);
            this.remoteValidation();
        }
    }

    @Override
    public void onValidationFinish(boolean wasValidationExecuted, boolean isValid, int errorCode) {
        // Clears the last round's error so that isValid below reflects only this answer. A remote
        // refusal takes priority; a remote pass or an unchecked result still runs the local
        // validator.
        this.setError(null);
        if (!isValid) {
            this.setError(this.getRemoteValidatorError(errorCode));
            this.showError(wasValidationExecuted);

        } else {
            if(!this.getLocalValidator().isValid(this)){
                this.setError(this.getLocalValidator().getError());
                this.showError(true);
            }
            else{
                // Example: with the server unreachable (wasValidationExecuted false, isValid true)
                // and a passing local check, both views stay hidden; after a confirmed server
                // check the success view appears.
                this.showError(wasValidationExecuted);
            }
        }
    }

    /**
     * Returns false at once when an error is already set; otherwise runs the local validator and,
     * on failure, stores its error, so getError reports the reason and later calls also return
     * false.
     */
    public boolean isValid() {
        boolean success = false;
        if (this.localError == null) {
            if (!this.getLocalValidator().isValid(this)) {
                this.setError(this.getLocalValidator().getError());
            } else {
                success = true;
            }
        }
        return success;
    }

    public FieldError getError() {
        return this.localError;
    }

    public void setError(FieldError error) {
        this.localError = error;
    }

    abstract protected FieldError getRemoteValidatorError(int errorCode);

    abstract protected Validator getLocalValidator();

    public abstract void remoteValidation();

    public void showLoading(boolean show) {
        // showError(false) runs before the loading view is made visible because showError itself
        // hides it through showLoading(false); the reverse order would leave it hidden.
        if (show) {
            // set invisible error message
            this.showError(false);

            // set visible loading view
            this.loadingView.setVisibility(View.VISIBLE);

        } else {
            // set invisible loading view
            this.loadingView.setVisibility(View.INVISIBLE);
        }
    }

}
