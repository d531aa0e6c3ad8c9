/*
 * Holds the header of one ranking: its mode, journey and reto, the allowed journey range, the
 * current journey, and the current user's own position, name, rentabilidad and update time.
 * fromJSON parses a web response, ToDatabase inserts a row into "ranking_head", and the two
 * fromDatabase methods read a row back. The mode/journey/reto triple is the same key used by the
 * RankingEntity rows that copy it, so those entries and their head are stored and deleted in step.
 */
package com.fentato.labolsadelaliga.entities.ranking;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentato.labolsadelaliga.extra.DateHelper;
import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingHeadEntity {

    public int reto = RankingEntity.RETO_GLOBAL;

    public RankingRequestService.ParamMode mode;
    public int journey;
    public int journeyMin;
    public int journeyMax;
    public int currentJourney;
    public int currentUserPosition;
    public String currentUserName;
    public double currentUserRent;
    public long updateDate;
    public String currentTitleString;

    /**
     * A missing "clasificacion_usuario", "minJornada" or "maxJornada" key, or a missing user
     * field, makes this throw JSONException.
     */
    public void fromJSON(JSONObject resultJSON, int reto, RankingRequestService.ParamMode mode) throws JSONException {

        this.reto = reto;
        this.mode = mode;

        JSONObject userRankJSON = resultJSON.getJSONObject("clasificacion_usuario");

        // The response carries either "jornada" or "cierre". If neither is present, getInt throws.
        if (resultJSON.has("jornada"))
            journey = resultJSON.getInt("jornada");
        else
            journey = resultJSON.getInt("cierre");

        // optString yields an empty string when the key is absent, so the title read from JSON is
        // never null.
        currentTitleString = resultJSON.optString("cierre_string");

        journeyMin = resultJSON.getInt("minJornada");
        journeyMax = resultJSON.getInt("maxJornada");

        // Follows the same fallback as journey, using "jornada_actual" first and "cierre_actual"
        // otherwise.
        if (resultJSON.has("jornada_actual"))
            currentJourney = resultJSON.getInt("jornada_actual");
        else
            currentJourney = resultJSON.getInt("cierre_actual");

        currentUserPosition = userRankJSON.getInt("posicion");
        currentUserName = userRankJSON.getString("usuario");
        currentUserRent = userRankJSON.getDouble("rentabilidad");

        // The "fecha" text is converted with DateHelper before being stored in the DATE column as
        // a long.
        updateDate = DateHelper.stringToUNIXTime(userRankJSON.getString("fecha"));

        // The general ranking has a single journey
        if (mode == RankingRequestService.ParamMode.general) {
            // This overrides the values parsed above. For example, a general-mode response with
            // "jornada": 12 is still stored with JOURNEY 1, so lookups for the general ranking
            // must pass 1.
            journeyMin = 1;
            journeyMax = 1;
            journey = 1;
        }
    }

    /**
     * insertOrThrow throws SQLException on failure. Mode is stored as an ordinal, as in
     * RankingEntity.
     */
    public void ToDatabase(SQLiteDatabase ddbb) throws JSONException {

        ContentValues cv = new ContentValues();
        cv.put("RETO", reto);
        cv.put("MODE", mode.ordinal());
        cv.put("JOURNEY", journey);
        cv.put("JOURNEY_MIN", journeyMin);
        cv.put("JOURNEY_MAX", journeyMax);
        cv.put("CURRENT_JOURNEY", currentJourney);
        cv.put("CURRENT_USER_POSITION", currentUserPosition);
        cv.put("CURRENT_USER_NAME", currentUserName);
        cv.put("CURRENT_USER_RENT", currentUserRent);
        cv.put("DATE", updateDate);
        cv.put("CURRENT_TITLE_STRING", currentTitleString);

        ddbb.insertOrThrow("ranking_head", null, cv);
    }

    /**
     * Each column is looked up by name, so these names must match the ones written by ToDatabase.
     */
    public boolean fromDatabase(Cursor c) {

        reto = c.getInt(c.getColumnIndex("RETO"));
        mode = RankingRequestService.ParamMode.values()[c.getInt(c.getColumnIndex("MODE"))];
        journey = c.getInt(c.getColumnIndex("JOURNEY"));
        journeyMin = c.getInt(c.getColumnIndex("JOURNEY_MIN"));
        journeyMax = c.getInt(c.getColumnIndex("JOURNEY_MAX"));
        currentJourney = c.getInt(c.getColumnIndex("CURRENT_JOURNEY"));
        currentUserPosition = c.getInt(c.getColumnIndex("CURRENT_USER_POSITION"));
        currentUserName = c.getString(c.getColumnIndex("CURRENT_USER_NAME"));
        currentUserRent = c.getDouble(c.getColumnIndex("CURRENT_USER_RENT"));
        updateDate = c.getLong(c.getColumnIndex("DATE"));
        currentTitleString = c.getString(c.getColumnIndex("CURRENT_TITLE_STRING"));

        return true;
    }


    /**
     * mode must be set first, by fromJSON or fromDatabase, otherwise mode.ordinal() throws
     * NullPointerException.
     */
    public void delete(SQLiteDatabase ddbb) {
        ddbb.delete("ranking_head", "MODE = ? AND JOURNEY = ? AND RETO = ?",
                new String[] {
                        Integer.toString(mode.ordinal()),
                        Integer.toString(journey),
                        Integer.toString(reto)
                });

    }

    /**
     * Only the first matching row is used. If none exists, the fields keep their previous values,
     * and the void return gives the caller no signal.
     */
    public void fromDatabase(SQLiteDatabase ddbb, RankingRequestService.ParamMode modo, int reto, int jornada) {

        Cursor c = ddbb.query("ranking_head",
                null,
                "MODE = ? AND JOURNEY = ? AND RETO = ?",
                new String[]{Integer.toString(modo.ordinal()), Integer.toString(jornada), Integer.toString(reto)},
                null, null, null);

        try {
            if (c.moveToFirst())
                fromDatabase(c);
        } finally {
            // The cursor is closed in finally, so it is released even if reading a column throws.
            c.close();
        }

    }


}
