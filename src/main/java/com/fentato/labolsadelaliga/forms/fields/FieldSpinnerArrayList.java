/*
 * Spinner field backed by a list of strings from getDataArray, shown through an ArrayAdapter with
 * the platform's simple spinner layouts. The field's value is the selected position as an Integer,
 * not the displayed text.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class FieldSpinnerArrayList extends FieldSpinner implements
		AdapterView.OnItemSelectedListener {

	protected ArrayList<String> dataArray;

	public FieldSpinnerArrayList(Context context, String key, String label,
			int id_campo, int errorId, int labelId, int valueId, String showKey, String valueKey) {
		super(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);

		// getDataArray runs during construction, before subclass field initializers, so overrides
		// must build the list without relying on their own instance fields.
		this.dataArray = this.getDataArray();
	}

	public FieldSpinnerArrayList(Context context, String key, String label,
			int id_campo, int errorId, int labelId, int valueId, String showKey, String valueKey, int selectedItem) {
		this(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);

		this.selectedItem = selectedItem;
	}

	@Override
	protected BaseAdapter getAdapter() {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, dataArray);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		return adapter;
	}

	@Override
	protected Object getSelectedItemValue(AdapterView<?> spinner) {

		// The value is a position: in a two-entry list, picking the second entry gives 1.
		return spinner.getSelectedItemPosition();
	}

	@Override
	protected Object getCurrentItemValue() {

		return selectorSpinner.getSelectedItemPosition();
	}


	protected abstract ArrayList<String> getDataArray();

}
