/*
 * Backs one form field with several text boxes whose contents are joined into a single
 * space-separated value. bind resolves the boxes by name, a base string plus an index, and
 * registers listeners; configure then splits the stored value across them. Edit start and finish
 * come from the last box's focus changes, and an edit finish also comes from the done action in
 * any box. The first box is the field's focus target.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class FieldTextComplex extends FieldView implements View.OnFocusChangeListener, TextView.OnEditorActionListener {


    protected TextView labelTextView;
    protected ArrayList<EditText> responseEditTexts;
    protected View errorView;
    protected Drawable normalDrawable;
    protected Drawable errorDrawable;
    protected int labelId;
    protected int valueFieldNumber;
    protected int errorId;
    protected String baseIdValue;
    protected String defPackage;


    public FieldTextComplex(Context context, String fieldName, String label,
                            int containerId, int errorId, int labelId, String baseIdValue,
                            String defPackage, int valueFieldNumber, String defaultValue) {
        super(context, fieldName, label, containerId);
        this.labelId = labelId;
        this.errorId = errorId;
        this.baseIdValue = baseIdValue;
        this.defPackage = defPackage;
        this.valueFieldNumber = valueFieldNumber;
        // The default goes into the stored value that configure later splits across the boxes; the
        // shorter constructor passes an empty string, which fills nothing.
        this.value = defaultValue;
    }

    public FieldTextComplex(Context context, String fieldName, String label,
                            int containerId, int errorId, int labelId, String baseIdValue,
                            String defPackage, int valueFieldNumber) {
        this(context, fieldName, label, containerId, errorId, labelId, baseIdValue, defPackage,
                valueFieldNumber, "");
    }

    @Override
    public void bind(View parent) {
        super.bind(parent);
        this.labelTextView = (TextView) findViewById(labelId);
        this.errorView = findViewById(errorId);
        responseEditTexts = new ArrayList<EditText>();
        String resource;
        for (int i = 0; i < this.valueFieldNumber; i++) {
            // For example, base "code_" with index 2 looks up the resource id named "code_2" in
            // defPackage, so the layout must define ids numbered from zero to valueFieldNumber
            // minus one.
            resource = baseIdValue + i;
            int id = context.getResources().getIdentifier(
                    resource, "id", defPackage);
            final EditText responseEditText = (EditText) findViewById(id);
            responseEditText.setOnEditorActionListener(this);
            responseEditTexts.add(responseEditText);
        }
        // Only the last box reports focus changes, so moving between earlier boxes raises no start
        // or finish event; valueFieldNumber must be at least one.
        responseEditTexts.get(responseEditTexts.size() - 1).setOnFocusChangeListener(this);
        setFocusView(responseEditTexts.get(0));
    }

    @Override
    public void configure() {
        labelTextView.setText(label);
        setValue(value);
    }

    public void setValue(Object value) {
        String stringValue = (String) value;
        if (stringValue != null) {
            // Splits on whitespace and fills boxes starting from the first. A value with more
            // tokens than boxes throws IndexOutOfBoundsException, and boxes beyond the last token
            // keep their text.
            StringTokenizer tokens = new StringTokenizer(stringValue);
            int currentField = 0;
            EditText responseEditText;
            while (tokens.hasMoreTokens()) {
                responseEditText = responseEditTexts.get(currentField);
                responseEditText.setText(tokens.nextToken());
                currentField++;
            }
        }
    }

    public String getValue() {
        String valueString = "";
        for (int i = 0; i < this.valueFieldNumber; i++) {
            EditText responseEditText = responseEditTexts.get(i);
            String fieldValue = responseEditText.getText().toString();
            if (i != 0) {
                valueString += " ";
            }
            // Each box is trimmed and the boxes are joined by single spaces, so "12", " 34 " and
            // "" give "12 34 ".
            valueString += fieldValue.trim();
        }
        return valueString;
    }

    @Override
    public void setNextFocus(FieldView nextFocusField) {
        EditText responseEditText = responseEditTexts.get(this.valueFieldNumber - 1);
        responseEditText.setNextFocusDownId(nextFocusField.getFocus());
    }

    @Override
    public int getFocus() {
        EditText responseEditText = responseEditTexts.get(0);
        // Besides returning the first box's id for the previous field's next-focus link, this sets
        // that box's keyboard action to next.
        responseEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        return responseEditText.getId();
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
        // Trims first, because the joining spaces alone, such as " " for two blank boxes, would
        // otherwise count as content.
        return (getValue().trim().equals(""));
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
        return false;
    }
}
