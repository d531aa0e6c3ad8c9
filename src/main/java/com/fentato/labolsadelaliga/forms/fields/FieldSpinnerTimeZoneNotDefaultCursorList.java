/*
 * Timezone spinner that leaves out the default row with _id 0, so every row sits one position
 * below its _id.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;
import android.database.Cursor;

import com.fentato.labolsadelaliga.provider.DataContract;

public class FieldSpinnerTimeZoneNotDefaultCursorList extends FieldSpinnerTimeZoneCursorList {

	public FieldSpinnerTimeZoneNotDefaultCursorList(Context context, String key, String label, int id_campo, int errorId, int labelId, int valueId) {
		super(context, key, label, id_campo, errorId, labelId, valueId, "name", "value");
	}

	public FieldSpinnerTimeZoneNotDefaultCursorList(Context context, String key, String label, int id_campo, int errorId, int labelId, int valueId, int selectedItem) {
		super(context, key, label, id_campo, errorId, labelId, valueId, "name", "value", selectedItem);
	}

	public FieldSpinnerTimeZoneNotDefaultCursorList(Context context, String key, String label, int id_campo, int errorId, int labelId, int valueId, String showKey, String valueKey) {
		super(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);
	}

	public FieldSpinnerTimeZoneNotDefaultCursorList(Context context, String key, String label, int id_campo, int errorId, int labelId, int valueId, String showKey, String valueKey, int selectedItem) {
		super(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey, selectedItem);
	}

	// Excludes the default timezone row (_id 0)
	@Override
	protected Cursor getDataCursor() {

		// The where clause with the bound argument 0 drops the row with _id 0; the remaining rows
		// keep their provider order.
		return context.getContentResolver().query(DataContract.Timezone.getTimezoneUri(),
		                                          null,
		                                          "_id != ?",
		                                          new String[]{"0"},
		                                          null);
	}

	@Override
	public void setSelectionFromValue(String value) {
		// Queries the whole table, default row included, so the returned _id is the provider's own
		// id, not a spinner position.
		Cursor c = context.getContentResolver().query(
				DataContract.Timezone.getTimezoneUri(),
				null,
				"value == ?",
				new String[]{value},
				null);

		// As in the parent, a value with no matching row makes moveToFirst return false and the
		// column read throw.
		c.moveToFirst();
		// Shifted by one because the default row is missing: _id 5 sits at position 4. This
		// assumes the remaining _ids run from 1 without gaps, and a value matching the default row
		// gives position -1.
		selectorSpinner.setSelection(c.getInt(c.getColumnIndex("_id")) - 1);
		c.close();
	}
}
