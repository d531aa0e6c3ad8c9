/*
 * Ties a field to views inside a container found by id, and carries the field's focus id plus one
 * edit-start and one edit-finish listener. Subclasses call bind first, which sets the container
 * that findViewById, setDisabled and restore rely on, and they assign the focus id to one inner
 * view. save copies the view's value into the stored value, and restore writes it back.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;
import android.view.View;

import com.ixsalin.formframework.extra.OnEditFinishListener;
import com.ixsalin.formframework.extra.OnEditStartListener;

import java.util.Random;

public abstract class FieldView extends Field {
    protected View view;
    private int fieldId;
    private int focusId;
    private OnEditStartListener onEditStartListener;
    private OnEditFinishListener onEditFinishListener;

    public FieldView(Context context, String fieldName, String label,
                     int fieldId) {
        super(context, fieldName, label);
        this.fieldId = fieldId;
        // The focus id is the container id plus a random number from 0 to 99999, for example 2000
        // + 417 = 2417, and it stays fixed for the field's lifetime.
        this.focusId = generateFocusId();
    }

    public void bind(View parent) {
        this.view = parent.findViewById(fieldId);
    }

    public void restore() {
        setValue(value);
        setDisabled(isDisabled());
    }

    public void save() {
        value = getValue();
    }

    protected final View findViewById(int id) {
        return this.view.findViewById(id);
    }

    public int getFocus() {
        return this.focusId;
    }

    private int generateFocusId() {
        Random rand = new Random();
        int n = rand.nextInt(100000);
        return fieldId + n;
    }

    protected void setFocusView(View v) {
        v.setId(focusId);
    }

    @Override
    public void setDisabled(boolean disabled) {
        if (disabled) {
            // Finds the view carrying the focus id, so the subclass's bind must have called
            // setFocusView before this runs.
            findViewById(focusId).setEnabled(false);
        } else {
            findViewById(focusId).setEnabled(true);
        }
        super.setDisabled(disabled);
    }

    public abstract void configure();

    public abstract void setNextFocus(FieldView nextFocusField);

    public abstract void showError(boolean show);

    public void setOnEditStartListener(OnEditStartListener listener) {
        this.onEditStartListener = listener;
    }

    public void tryNotifyOnEditStartListener() {
        // Only one listener of each kind is kept: setting another replaces it, and with none set,
        // notifying does nothing.
        if (this.onEditStartListener != null) {
            this.onEditStartListener.onEditStart(this);
        }
    }

    public void setOnEditFinishListener(OnEditFinishListener listener) {
        this.onEditFinishListener = listener;
    }

    public void tryNotifyOnEditFinishListener() {
        if (this.onEditFinishListener != null) {
            this.onEditFinishListener.onEditFinish(this);
        }
    }

}
