/*
 * Array-backed spinner with two fixed entries, so its value is 0 for the first entry and 1 for the
 * second.
 */
package com.fentato.labolsadelaliga.forms.fields;

import android.content.Context;

import java.util.ArrayList;

/**
 * Language spinner whose value is a position in its data array.
 */
public class FieldSpinnerLanguageArrayList extends FieldSpinnerArrayList {


	public FieldSpinnerLanguageArrayList(Context context, String key, String label,
	                                     int id_campo, int errorId, int labelId, int valueId) {
		// Passes name and value as the show and value keys, the same pair the timezone spinners
		// use.
		super(context, key, label, id_campo, errorId, labelId, valueId, "name", "value");
	}

	public FieldSpinnerLanguageArrayList(Context context, String key, String label,
	                                     int id_campo, int errorId, int labelId, int valueId, int selectedItem) {
		super(context, key, label, id_campo, errorId, labelId, valueId, "name", "value", selectedItem);
	}

	public FieldSpinnerLanguageArrayList(Context context, String key, String label,
	                                     int id_campo, int errorId, int labelId, int valueId, String showKey, String valueKey) {
		super(context, key, label, id_campo, errorId, labelId, valueId, showKey, valueKey);
	}

	@Override
	protected ArrayList<String> getDataArray() {

		// Builds a fresh list on each call. The order of the add calls sets the positions that
		// become field values, so reordering changes which entry each value denotes.
		ArrayList<String> dataArray = new ArrayList<String>();

		dataArray.add("Inglés");
		dataArray.add("Español");

		return dataArray;
	}
}
