/*
 * Cursor-backed spinner listing the rows of the timezone content URI, each showing its name
 * column, with its value column as the field value. setSelectionFromValue moves the spinner to the
 * row holding a given value. It writes to the spinner found by bind, so it needs bind and
 * configure to have run first.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.database.Cursor;

import com.fentato.labolsadelaliga.provider.DataContract;

public class FieldSpinnerTimeZoneCursorList extends FieldSpinnerCursorList {

	public FieldSpinnerTimeZoneCursorList(Context context, String key, String label, int id_campo,
	                                      int errorId, int labelId, int valueId) {

		super(context, key, label, id_campo, errorId, labelId, valueId, "name", "value");
	}

	public FieldSpinnerTimeZoneCursorList(Context context, String key, String label, int id_campo,
	                                      int errorId, int labelId, int valueId, int selectedItem) {

		super(context, key, label, id_campo, errorId, labelId, valueId, "name", "value", selectedItem);
	}

	public FieldSpinnerTimeZoneCursorList(Context context, String key, String label, int id_campo,
	                                      int errorId, int labelId, int valueId, String showKey, String valueKey) {

		super(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);
	}

	public FieldSpinnerTimeZoneCursorList(Context context, String key, String label, int id_campo,
	                                      int errorId, int labelId, int valueId, String showKey, String valueKey, int selectedItem) {

		super(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey, selectedItem);
	}

	@Override
	protected Cursor getDataCursor() {

		// No selection, arguments or sort order, so all rows come back in the provider's default
		// order, which the position-by-_id mapping below depends on.
		return context.getContentResolver().query(DataContract.Timezone.getTimezoneUri(), null, null, null, null);
	}

	// Selects the row whose "value" column matches; spinner position is _id, as the list starts at the default row _id 0
	public void setSelectionFromValue(String value) {

		// A separate lookup query with the value as a bound argument; the cursor behind the
		// spinner is not moved.
		Cursor c = context.getContentResolver().query(DataContract.Timezone.getTimezoneUri(),
		                                              null,
		                                              "value == ?",
		                                              new String[]{value},
		                                              null);

		// If no row matches, moveToFirst returns false and reading the _id column throws.
		c.moveToFirst();
		// Example: _id 5 selects position 5; this relies on _ids starting at 0 and having no gaps.
		selectorSpinner.setSelection(c.getInt(c.getColumnIndex("_id")));
		// Closes only this lookup cursor, not the one the adapter displays.
		c.close();
	}
}
