/*
 * Ties a form's fields, validators, errors and edit listeners together over Android views. The
 * constructor creates empty schemas and, when FormConfiguration enables them, an edit-finish
 * validator and an edit-start error shower that share those same schema objects. Subclasses fill
 * fieldSchema and validatorSchema, then call bind, which attaches fields to views, builds edit
 * listener managers, sets the error view, configures fields and renders errors. isValid clears
 * earlier errors before running field validators and then post validators.
 */
package com.ixsalin.formframework.forms;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixsalin.formframework.extra.FieldEditListenerManager;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.extra.OnEditFinishListener;
import com.ixsalin.formframework.extra.OnEditFinishValidator;
import com.ixsalin.formframework.extra.OnEditStartErrorShower;
import com.ixsalin.formframework.fields.FieldView;

public abstract class Form {
    private final String TAG = "Form";
    /**
     * The References to the {@linkplain FieldSchema} and {@linkplain ValidatorSchema} objects containing
     * the form fields and field validations.
     */
    public FieldSchema fieldSchema;
    public ValidatorSchema validatorSchema;
    public ErrorSchema errorSchema;
    protected EditListenerSchema editListenerSchema;
    protected Context context;
    protected OnEditFinishValidator onEditFinishValidator;
    protected OnEditStartErrorShower onEditStartErrorShower;

    /**
     * @param c The view context
     */
    public Form(Context c, FormConfiguration formConfig) {

        context = c;
        fieldSchema = new FieldSchema();
        validatorSchema = new ValidatorSchema();
        errorSchema = new ErrorSchema();
        editListenerSchema = new EditListenerSchema();
        if (formConfig.isOnEditFinishValidationActive()) {
            onEditFinishValidator = new OnEditFinishValidator(fieldSchema, validatorSchema, errorSchema);
        }
        if (formConfig.isOnEditStartErrorShowerActive()) {
            onEditStartErrorShower = new OnEditStartErrorShower(fieldSchema, errorSchema);
        }


    }

    public void bind(View containerView) {
        // -1 is the marker for no error view, which the int overload skips.
        bind(containerView, -1);
    }

    public void bind(View containerView, View errorView) {
        fieldSchema.bind(containerView);
        // Rebuilding the managers here discards listeners added earlier through
        // addFieldRuleEditFinishListener, so such rules must be added after bind.
        editListenerSchema.bind(fieldSchema, onEditFinishValidator, onEditStartErrorShower);
        if (errorView != null) {
            // The view must be a TextView, or the cast throws ClassCastException.
            errorSchema.setErrorView((TextView) errorView);
        }
        configure();
        renderErrors();

    }

    public void bind(View containerView, int errorViewId) {
        fieldSchema.bind(containerView);
        editListenerSchema.bind(fieldSchema, onEditFinishValidator, onEditStartErrorShower);
        if (errorViewId != -1) {
            errorSchema.setErrorView((TextView) containerView.findViewById(errorViewId));
        }
        configure();
        renderErrors();

    }


    protected void configure() {
        fieldSchema.configure();
    }

    public void save() {
        fieldSchema.save();
    }

    public void restore() {
        fieldSchema.restore();
    }

    public boolean isValid() {
        /*
         * Retrieve the fields from the {@link FieldSchema} iterating through it.
         * For each field get the validator from the {@link ValidatorSchema}
         * to run validation cheks. In case of errors populate {@link ErrorSchema}.
         */
        errorSchema.hideError();
        // Hiding and resetting first stops errors from an earlier call from surviving this one.
        errorSchema.resetErrors();
        boolean validForm = validatorSchema.validate(fieldSchema, errorSchema);
        // postValidate sits left of && so it runs even when field validation failed; with validate
        // false and postValidate true the result is true && false, which is false.
        validForm = validatorSchema.postValidate(fieldSchema, errorSchema) && validForm;
        return validForm;

    }

    public boolean isEmpty() {
        return fieldSchema.isEmpty();
    }

    public void renderErrors() {
        errorSchema.renderErrors(fieldSchema);
    }

    protected void addFieldRuleNextFocus(String originFieldKey, String nextFieldKey) {
        // Both keys must name FieldView entries; another Field type makes the cast throw, and an
        // unknown origin key leaves originField null.
        FieldView originField = (FieldView) fieldSchema.getField(originFieldKey);
        FieldView nextField = (FieldView) fieldSchema.getField(nextFieldKey);
        originField.setNextFocus(nextField);
    }

    protected void addFieldRuleEditFinishListener(String originFieldKey, OnEditFinishListener onEditFinishListener) {
        // The manager exists only after bind and only for FieldView keys; otherwise this returns
        // null and the next line throws NullPointerException.
        FieldEditListenerManager fieldEditListenerManager = editListenerSchema.getFieldEditListenerManager(originFieldKey);
        fieldEditListenerManager.addEditFinishListener(onEditFinishListener);
    }


}
