/*
 * Spinner field backed by a Cursor from getDataCursor, fetched once in the constructor and shown
 * through a SimpleCursorAdapter. Each row displays the showKey column. The field's value is the
 * selected row's valueKey column, read as a Float.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SimpleCursorAdapter;

public abstract class FieldSpinnerCursorList extends FieldSpinner implements
		AdapterView.OnItemSelectedListener {

	protected Cursor dataCursor;

	public FieldSpinnerCursorList(Context context, String key, String label,
			int id_campo, int errorId, int labelId, int valueId, String showKey, String valueKey) {
		super(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);

		// This abstract call runs during construction, so overrides must not depend on subclass
		// instance fields.
		this.dataCursor = this.getDataCursor();
	}

	public FieldSpinnerCursorList(Context context, String key, String label,
			int id_campo, int errorId, int labelId, int valueId, String showKey, String valueKey, int selectedItem) {
		this(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);

		this.selectedItem = selectedItem;
	}

	@Override
	protected BaseAdapter getAdapter() {

		// CursorAdapter needs an _id column in the cursor, so the query behind getDataCursor must
		// return one.
		SimpleCursorAdapter myCursorAdapter = new SimpleCursorAdapter(
			context, // The application's Context object
			android.R.layout.simple_spinner_dropdown_item, // A layout in XML for one row
			dataCursor, // The result from the query
			new String[]{showKey}, // A string array of column names in the cursor
			new int[]{android.R.id.text1} // An integer array of view IDs in the row layout
			);

		myCursorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		return myCursorAdapter;
	}

	@Override
	protected Object getCurrentItemValue() {
		// A cursor adapter's selected item is the Cursor moved to that row. valueKey must name one
		// of its columns, or getColumnIndex gives -1 and the read fails.
		Cursor c = (Cursor)selectorSpinner.getSelectedItem();

		return c.getFloat(c.getColumnIndex(this.valueKey));
	}

	@Override
	protected Object getSelectedItemValue(AdapterView<?> spinner) {

		Cursor c = (Cursor) spinner.getSelectedItem();
		return c.getFloat(c.getColumnIndex(this.valueKey));
	}

	protected abstract Cursor getDataCursor();

}
