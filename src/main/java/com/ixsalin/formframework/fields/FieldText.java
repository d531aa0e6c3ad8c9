/*
 * Backs a form field with a single text view beside a label and an error view. bind locates the
 * three views in the field's container and gives the text view the field's focus id. configure
 * then fills in the label, value and hint, and registers this object as the focus, editor-action
 * and click listener. Gaining focus or a click reports an edit start, while losing focus or the
 * done action reports an edit finish.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class FieldText extends FieldView implements View.OnFocusChangeListener,
        TextView.OnEditorActionListener, View.OnClickListener {

    protected TextView labelTextView;
    protected TextView responseEditText;
    protected View errorView;
    protected String hint = "";
    protected int valueId;
    protected int labelId;
    protected int errorId;


    public FieldText(Context context, String fieldName, String label,
                     int containerId, int errorId, int labelId, int valueId) {
        super(context, fieldName, label, containerId);
        this.labelId = labelId;
        this.valueId = valueId;
        this.errorId = errorId;
    }

    public FieldText(Context context, String fieldName, String label,
                     int containerId, int errorId, int labelId, int valueId, String hint) {
        this(context, fieldName, label, containerId, errorId, labelId, valueId);
        this.hint = hint;
    }

    @Override
    public void bind(View parent) {
        super.bind(parent);
        this.labelTextView = (TextView) findViewById(labelId);
        this.responseEditText = (TextView) findViewById(valueId);
        this.errorView = findViewById(errorId);
        setFocusView(responseEditText);
    }

    @Override
    public void configure() {
        labelTextView.setText(label);
        // Pushes into the view the value kept by save or set before binding; it must be a String
        // or null.
        setValue(value);
        responseEditText.setHint(hint);
        responseEditText.setOnFocusChangeListener(this);
        responseEditText.setOnEditorActionListener(this);
        responseEditText.setOnClickListener(this);
    }

    public void setValue(Object value) {
        responseEditText.setText((String) value);
    }

    public String getValue() {
        return responseEditText.getText().toString();
    }

    @Override
    public void setNextFocus(FieldView nextFocusField) {
        // Makes the keyboard's action button move to the next field's focus view instead of
        // finishing.
        responseEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        responseEditText.setNextFocusDownId(nextFocusField.getFocus());
    }

    public void showError(boolean show) {
        // shows or hides the error view of the field
        if (show) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    public boolean isEmpty() {
        // Only an exactly empty string counts, so text made of spaces is not empty.
        return getValue().equals("");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            tryNotifyOnEditStartListener();
        } else {
            tryNotifyOnEditFinishListener();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId,
                                  KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            tryNotifyOnEditFinishListener();
        }
        // Returning false leaves the action unconsumed, so the platform's default handling, such
        // as moving focus, still runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        tryNotifyOnEditStartListener();
    }
}
