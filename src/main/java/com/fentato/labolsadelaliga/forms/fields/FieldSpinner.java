/*
 * Base form field wrapping an Android Spinner, keeping the chosen item's value in the inherited
 * value field. bind finds the label, error and spinner views by id inside the parent view.
 * configure must come after bind, because it uses those views to attach the subclass's adapter,
 * register this object as the selection listener and apply the initial selection. Subclasses
 * decide what a value is through getAdapter, getCurrentItemValue and getSelectedItemValue, and
 * value is refreshed on configure, on each user selection and on setValue.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixsalin.formframework.fields.FieldView;

public abstract class FieldSpinner extends FieldView implements
		AdapterView.OnItemSelectedListener {

	protected int labelId;
	protected int valueId;
	protected int errorId;
	protected String showKey;
	protected String valueKey;

	protected TextView labelTextView;
	protected View errorView;
	protected Spinner selectorSpinner;
	protected int spinnerId;

	protected String dialogTitle;

	/**
	 * Position that configure applies; it is 0, the first item, unless a constructor passes
	 * another.
	 */
	protected int selectedItem;

	public FieldSpinner(Context context, String key, String label,
			int id_campo, int errorId, int labelId, int valueId,
			String showKey, String valueKey) {
		super(context, key, label, id_campo);

		this.labelId = labelId;
		this.valueId = valueId;
		this.errorId = errorId;

		this.showKey = showKey;
		this.valueKey = valueKey;

		this.selectedItem = 0;
	}

	public FieldSpinner(Context context, String key, String label,
			int id_campo, int errorId, int labelId, int valueId,
			String showKey, String valueKey, int selectedItem) {
		this(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);

		this.selectedItem = selectedItem;
	}

	@Override
	public void bind(View parentView) {
		super.bind(parentView);

		labelTextView = (TextView) findViewById(labelId);
		errorView = findViewById(errorId);

		selectorSpinner = (Spinner) findViewById(valueId);

		setFocusView(selectorSpinner);
	}

	@Override
	public void configure() {
		// The label view is hidden, so the spinner shows without a separate label.
		labelTextView.setVisibility(View.GONE);

		BaseAdapter sa = getAdapter();

		selectorSpinner.setAdapter(sa);
		selectorSpinner.setOnItemSelectedListener(this);
		selectorSpinner.setSelection(selectedItem);
		// value is read straight from the spinner here rather than waiting for the listener
		// callback.
		this.value = getCurrentItemValue();
	}

	protected abstract BaseAdapter getAdapter();

	@Override
	public void setNextFocus(FieldView nextFocusField) {

	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void showError(boolean show) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
			int position, long id) {

		// The user's pick updates value through the subclass: a position for array lists, or a
		// column value for cursor lists.
		this.value = getSelectedItemValue(parentView);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parentView) {

	}

	protected abstract Object getCurrentItemValue();

	protected abstract Object getSelectedItemValue(AdapterView<?> spinner);

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public void setValue(Object value) {

		// Expects a String holding a position; a non-numeric string throws NumberFormatException.
		selectorSpinner.setSelection(Integer.parseInt((String) value));
		this.value = this.getCurrentItemValue();
	}
}
