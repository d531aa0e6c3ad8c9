/*
 * Holds a journey header: its number, a date, a number from the date field's prefix, and the
 * current and last journey numbers. ToDatabase stores the first three in the journey_head table
 * and the other two in shared preferences common to every journey, so the latest write wins;
 * fromDatabase reads both back.
 */
package com.fentato.labolsadelaliga.entities.journey;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fentato.labolsadelaliga.extra.DateHelper;
import com.fentato.labolsadelaliga.provider.DataContract;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyHeadEntity implements DataContract.JourneyHeadColumns {
	
	public int journey;
	public int journey_current;
	public int journey_last;
	public Date date;
	public int date_from;
	
	public void fromJSON (JSONObject result) throws JSONException {
		
		journey = result.getInt ("n");
		date = JSONDateToDDBB (result, "f");
		// The first two characters of "f" must be digits; otherwise NumberFormatException leaves
		// fromJSON, since this line is outside the date helper's catch.
		date_from = Integer.valueOf(result.getString ("f").substring(0, 2));
		journey_current = result.getInt ("jornada_actual");
		journey_last = result.getInt ("ultima_jornada");

	}
	
	// The field starts with a 3 character prefix before the date itself
	private Date JSONDateToDDBB (JSONObject result, String campo) throws JSONException {
		Date date;
		
		try {
			// For example "07 01.02.2014" becomes "01/02/2014" before parsing; a value shorter
			// than three characters or any parse failure ends in the catch below.
			String fecha = result.getString (campo).substring (3).replace ('.', '/');
			date = DateHelper.stringToDate(fecha);
		} catch (Exception e) {
			Log.e ("WS", "Error parseando fecha de jornada", e);
			// Failures fall back to Date(0), the Unix epoch, instead of failing the whole header.
			date = new Date(0);
		}
		
		return date;
	}
	
	public void ToDatabase (SQLiteDatabase ddbb, Context context) throws JSONException {
		// Any exception is logged and not rethrown; a failed insert also skips the preference
		// write.
		try {
			ContentValues values = new ContentValues ();
			values.put ("JOURNEY", journey);
			values.put("JURNEY_DATE", DateHelper.dateToUNIXTime(date));
			values.put("JURNEY_DATE_FORM", date_from);
			
			ddbb.insertOrThrow ("journey_head", null, values);
			
			SharedPreferences prefs = context.getSharedPreferences (JourneyHeadEntity.class.getName (), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit ();
			editor.putInt ("journey_last", journey_last);
			editor.putInt ("journey_current", journey_current);
			editor.commit ();
		} catch (Exception e) {
			Log.e ("", "", e);
		}
		
	}
	
	public boolean fromDatabase (Cursor cursor, Context context) {
	
		journey = cursor.getInt (cursor.getColumnIndex ("JOURNEY"));
		// The stored value is read as seconds and multiplied by 1000L, so the multiply is done in
		// long and cannot overflow int.
		date = new Date(cursor.getInt (cursor.getColumnIndex ("JURNEY_DATE")) * 1000L);
		date_from = cursor.getInt(cursor.getColumnIndex("JURNEY_DATE_FORM"));
		
		SharedPreferences prefs = context.getSharedPreferences (JourneyHeadEntity.class.getName (), Context.MODE_PRIVATE);
		// -1 means the preferences were never written.
		journey_last = prefs.getInt ("journey_last", -1);
		journey_current = prefs.getInt ("journey_current", -1);
		
		return true;
	}
	
	public static void delete (SQLiteDatabase ddbb, int numJornada) {
		ddbb.delete ("journey_head", "JOURNEY = ? ", new String [] { Integer.toString (numJornada) });
	}
	
	public static Cursor query(SQLiteDatabase ddbb, int numJornada) {
		return ddbb.query ("journey_head", null, "JOURNEY = ? ", new String[] { Integer.toString (numJornada) }, null, null, null);
	}

}
