/*
 * Backs a form field with a checkbox whose checked state is the field's Boolean value. bind finds
 * the label, checkbox and error views inside the container, and configure then sets the label,
 * applies the stored value and listens for changes, so bind must come first. Every change reports
 * an edit finish.
 */
package com.ixsalin.formframework.fields;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class FieldCheckBox extends FieldView implements CompoundButton.OnCheckedChangeListener {

	protected TextView labelTextView;
	protected CheckBox checkBox;
	protected View errorView;
	protected int valueId;
	protected int labelId;
	protected int errorId;
	protected int focusId;

	public FieldCheckBox(Context context, String fieldName, String label,
			int containerId, int errorId, int labelId, int valueId) {
		super(context, fieldName, label, containerId);
		this.labelId = labelId;
		this.valueId = valueId;
		this.errorId = errorId;

	}

	@Override
	public void bind(View parent) {
		super.bind(parent);
		this.labelTextView = (TextView) findViewById(labelId);
		this.checkBox = (CheckBox) findViewById(valueId);
		this.errorView = findViewById(errorId);
		setFocusView(checkBox);
	}

	@Override
	public void configure() {
		labelTextView.setText(label);
		setValue(value);
		this.checkBox.setOnCheckedChangeListener(this);
	}

	public void setValue(Object value) {
		// A null value leaves the checkbox as it is; any other value must be a Boolean.
		if (value != null) {
			this.checkBox.setChecked((Boolean) value);
		}
	}

	public Boolean getValue() {
		return checkBox.isChecked();
	}

	@Override
	public void setNextFocus(FieldView nextFocusField) {
		checkBox.setNextFocusDownId(nextFocusField.getFocus());
	}

	public void showError(boolean show) {
		if (show) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			errorView.setVisibility(View.GONE);
		}
	}

	public boolean isEmpty() {
		// Empty means unchecked, so a required-field check passes only when the box is ticked.
		return !getValue();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buttonView.setChecked(isChecked);
		tryNotifyOnEditFinishListener();
	}
}
