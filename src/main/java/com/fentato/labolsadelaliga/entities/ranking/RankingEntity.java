/*
 * Holds one entry of a ranking: the user's name and rentabilidad at a given position. Each entry
 * also copies the mode, journey and reto of the RankingHeadEntity it belongs to, and these three
 * values serve as its key in the SQLite table "ranking". Entries are filled from JSON, written
 * with ToDatabase and read back with fromDatabase. deleteAll and query select entries by that same
 * mode/journey/reto triple.
 */
package com.fentato.labolsadelaliga.entities.ranking;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentato.labolsadelaliga.provider.DataContract;
import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingEntity implements DataContract.RankingColumns{


    /**
     * Default reto value, -1, used by both ranking entities when no specific reto is set.
     */
    public final static int RETO_GLOBAL = -1;

    public RankingRequestService.ParamMode mode;
    public int journey;
    public int pos;
    public String name;
    public double rent;
    public int reto = RETO_GLOBAL;

    /**
     * The head must already be parsed, because mode, journey and reto are copied from it. The
     * position comes from the caller, not from the JSON object.
     */
    public void fromJSON(JSONObject jso, RankingHeadEntity rankingHead, int pos) throws JSONException {
        this.mode = rankingHead.mode;
        this.journey = rankingHead.journey;
        this.reto = rankingHead.reto;

        this.pos = pos;

        this.name = jso.getString("usuario");
        this.rent = jso.getDouble("rentabilidad");
    }

    public void ToDatabase(SQLiteDatabase ddbb) throws JSONException {

        ContentValues cv = new ContentValues();
        // The mode is stored as its enum ordinal, so reordering the ParamMode constants would
        // remap rows already stored.
        cv.put("MODE", mode.ordinal());
        cv.put("JOURNEY", journey);
        cv.put("RETO", reto);
        cv.put("POSITION", pos);
        cv.put("NAME", name);
        cv.put("RENT", rent);

        // insertOrThrow throws SQLException on failure instead of returning -1.
        ddbb.insertOrThrow("ranking", null, cv);
    }

    public boolean fromDatabase(Cursor c) {

        // values()[ordinal] throws ArrayIndexOutOfBoundsException if the stored ordinal no longer
        // exists.
        mode = RankingRequestService.ParamMode.values()[c.getInt(c.getColumnIndex("MODE"))];
        journey = c.getInt(c.getColumnIndex("JOURNEY"));
        reto = c.getInt(c.getColumnIndex("RETO"));
        pos = c.getInt(c.getColumnIndex("POSITION"));
        name = c.getString(c.getColumnIndex("NAME"));
        rent = c.getDouble(c.getColumnIndex("RENT"));
        return true;
    }

    /**
     * Removes every entry sharing the head's mode, journey and reto. Entries for other triples are
     * left untouched.
     */
    public static void deleteAll(SQLiteDatabase ddbb, RankingHeadEntity rankingHead) {
        ddbb.delete("ranking", "MODE = ? AND JOURNEY = ? AND RETO = ?",
                new String[] {
                        Integer.toString(rankingHead.mode.ordinal()),
                        Integer.toString(rankingHead.journey),
                        Integer.toString(rankingHead.reto)
                });
    }


    /**
     * The parameters come in the order mode, reto, jornada, unlike the WHERE clause. Results are
     * ordered by POSITION ascending, and the caller must close the cursor.
     */
    public static Cursor query(SQLiteDatabase ddbb, RankingRequestService.ParamMode paramMode, int reto, int numJornada) {
        return ddbb.query("ranking", null,
                "MODE = ? AND JOURNEY = ? AND RETO = ?",
                new String[]{
                        Integer.toString(paramMode.ordinal()),
                        Integer.toString(numJornada),
                        Integer.toString(reto)
                },
                null,null, "POSITION");
    }

    /**
     * Returns every entry, unfiltered and unsorted.
     */
    public static Cursor queryAll(SQLiteDatabase ddbb) {
        return ddbb.query("ranking", null, null,null, null, null, null);
    }

}
