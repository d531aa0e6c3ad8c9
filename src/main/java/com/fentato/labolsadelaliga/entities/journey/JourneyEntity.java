/*
 * Holds one match of a numbered journey and moves it between three forms: a JSON object from the
 * web service, a row of the journey table, and these public fields. fromJSON fills the fields with
 * the journey number and row position given by the caller, ToDatabase inserts them, and
 * fromDatabase reads them back from a cursor row. Static helpers delete, select by journey in row
 * order, or select all rows.
 */
package com.fentato.labolsadelaliga.entities.journey;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentato.labolsadelaliga.provider.DataContract;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyEntity implements DataContract.JourneyColumns {
	
	public int journey;
	public int order;
	public String week_day;
	public String hour;
	public int home_score;
	public int away_score;
	public String home_name;
	public String away_name;
	public int home_id;
	public int away_id;

	/**
	 * Journey and position come from the caller rather than the JSON; a missing key throws
	 * JSONException.
	 */
	public void fromJSON (JSONObject result, int jornada, int posicion)
			throws JSONException {
		
		journey = jornada;
		order = posicion;
		week_day = result.getString ("d");
		hour = result.getString ("h");
		
		home_score = JSONScoreToDDBB (result, "gl");
		away_score = JSONScoreToDDBB (result, "gv");
		
		home_name = result.getString ("local");
		away_name = result.getString ("visitante");
		
		home_id = result.getInt ("idLocal");
		away_id = result.getInt ("idVisitante");
		
	}

	// A "-" score means the match has not been played yet
	private int JSONScoreToDDBB (JSONObject result, String campo) throws JSONException {
		String valor = result.getString (campo);
		
		// For example "3" gives 3 and "-" gives -1; any other non-numeric text makes parseInt
		// throw NumberFormatException.
		return valor.equals ("-") 
				? -1
				: Integer.parseInt (valor);
	}

	public void ToDatabase (SQLiteDatabase ddbb) throws JSONException {
		ContentValues values = new ContentValues ();
		
		values.put ("JOURNEY", journey);
		values.put ("ROW_ORDER", order);
		values.put ("WEEK_DAY", week_day);
		values.put ("HOUR", hour);
		values.put ("HOME_SCORE", home_score);
		values.put ("AWAY_SCORE", away_score);
		values.put ("HOME_NAME", home_name);
		values.put ("AWAY_NAME", away_name);
		values.put ("HOME_ID", home_id);
		values.put ("AWAY_ID", away_id);
		
		// insertOrThrow raises SQLException when the insert fails instead of returning -1.
		ddbb.insertOrThrow ("journey", null, values);
	}

	public boolean fromDatabase (Cursor cursor) {
	
		// The cursor must contain all ten columns, as the queries below do by selecting every
		// column.
		journey = cursor.getInt (cursor.getColumnIndex ("JOURNEY"));
		order = cursor.getInt (cursor.getColumnIndex ("ROW_ORDER"));
		week_day = cursor.getString (cursor.getColumnIndex ("WEEK_DAY"));
		hour = cursor.getString (cursor.getColumnIndex ("HOUR"));
		home_score = cursor.getInt (cursor.getColumnIndex ("HOME_SCORE"));
		away_score = cursor.getInt (cursor.getColumnIndex ("AWAY_SCORE"));
		home_name = cursor.getString (cursor.getColumnIndex ("HOME_NAME"));
		away_name = cursor.getString (cursor.getColumnIndex ("AWAY_NAME"));
		home_id = cursor.getInt (cursor.getColumnIndex ("HOME_ID"));
		away_id = cursor.getInt (cursor.getColumnIndex ("AWAY_ID"));
		
		return true;
	}

	public static void deleteAll (SQLiteDatabase ddbb, int numJornada) {
		// Removes every match row of the given journey, not the whole table.
		ddbb.delete ("journey", "JOURNEY = ? ", new String [] { Integer.toString (numJornada) });
	}

	public static Cursor query(SQLiteDatabase ddbb, int numJornada) {
		// Rows come back sorted by ROW_ORDER, the position given to fromJSON.
		return ddbb.query ("journey", null, "JOURNEY = ? ", new String[] { Integer.toString (numJornada) }, null, null, "ROW_ORDER");
	}

	public static Cursor queryAll(SQLiteDatabase ddbb) {
		return ddbb.query ("journey", null, null, null, null, null, null);
	}

}
