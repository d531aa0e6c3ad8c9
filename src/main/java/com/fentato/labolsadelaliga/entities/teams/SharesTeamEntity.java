/*
 * Holds the user's position in one team's shares, kept both as a content-provider row and as JSON
 * with Spanish keys. id is the provider row id, -1 until first saved, and is separate from idTeam,
 * which is stored in the "value" column. save inserts or updates depending on id, fromDatabase
 * loads a row by id, and delete removes it.
 */
package com.fentato.labolsadelaliga.entities.teams;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fentato.labolsadelaliga.extra.DataBaseEntity;
import com.fentato.labolsadelaliga.extra.json.JSONSerializable;
import com.fentato.labolsadelaliga.provider.DataContract;

import org.json.JSONException;
import org.json.JSONObject;

public class SharesTeamEntity implements JSONSerializable, DataBaseEntity {

    /**
     * -1 means not yet stored, and isNew checks this.
     */
    public long id = -1;

    public long idTeam;
    public String name;
    public int position;
    public int points;
    public long shares;
    public long sharesForSell;
    public double currentPrice;
    public double prize;
    public double variation;
    public double subtotal;

    public SharesTeamEntity() {}

    /**
     * Only sets the row id. fromDatabase must be called to load the fields.
     */
    public SharesTeamEntity(long id) {
        this();
        this.id = id;
    }

    @Override
    public boolean save(ContentResolver cr) {

        boolean inserting = false;

        ContentValues shares = new ContentValues();
        // The team id lives in the "value" column, and fromDatabase reads it back from there.
        shares.put("value", idTeam);
        shares.put("name", name);
        shares.put("position", position);
        shares.put("points", points);
        shares.put("shares", this.shares);
        // The column name "shares_for_shell" must match the one read in fromDatabase.
        shares.put("shares_for_shell", sharesForSell);
        shares.put("current_price", currentPrice);
        shares.put("prize", prize);
        shares.put("variation", variation);
        shares.put("subtotal", subtotal);

        // On first save, the new row id is parsed from the last path segment of the returned URI,
        // so ".../17" gives 17. A null URI would throw here. Later saves update that row, and true
        // is returned only when inserting.
        if (id == -1) {
            Uri uri = cr.insert(DataContract.SharesTeam.getSharesTeamUri(), shares);
            id = Long.parseLong(uri.getLastPathSegment());
            inserting = true;
        } else
            cr.update(DataContract.SharesTeam.getSharesTeamUri(id), shares, null, null);

        return inserting;
    }

    @Override
    public boolean fromDatabase(ContentResolver provider, long id) {
        Cursor c = provider.query(DataContract.SharesTeam.getSharesTeamUri(id), null, null, null, null);
        if (c != null) {

            try {
                // An empty cursor returns false and leaves every field, including id, unchanged.
                if (!c.moveToFirst())
                    return false;

                // The id is taken over only once a row is found, so the entity then counts as
                // stored.
                this.id = id;
                idTeam = c.getLong(c.getColumnIndex("value"));
                name = c.getString(c.getColumnIndex("name"));
                position = c.getInt(c.getColumnIndex("position"));
                points = c.getInt(c.getColumnIndex("points"));
                shares = c.getLong(c.getColumnIndex("shares"));
                sharesForSell = c.getLong(c.getColumnIndex("shares_for_shell"));
                currentPrice = c.getDouble(c.getColumnIndex("current_price"));
                prize = c.getDouble(c.getColumnIndex("prize"));
                variation = c.getDouble(c.getColumnIndex("variation"));
                subtotal = c.getDouble(c.getColumnIndex("subtotal"));
                return true;
            } finally {
                c.close();
            }
        }
        return false;
    }

    @Override
    public JSONObject toJSON(JSONObject root) throws JSONException {
        if (root == null)
            root = new JSONObject();

        root.put("idEquipo", idTeam);
        root.put("nombre", name);
        root.put("posicion", position);
        root.put("puntos", points);
        root.put("acciones", shares);
        root.put("ofertadas_venta", sharesForSell);
        root.put("cotizacion", currentPrice);
        root.put("premio", prize);
        root.put("variacion", variation);
        root.put("subtotal", subtotal);

        return root;
    }

    @Override
    public void fromJSON(JSONObject root) throws JSONException {
        idTeam = root.getLong("idEquipo");
        name = root.getString("nombre");
        position = root.getInt("posicion");
        points = root.getInt("puntos");
        shares = root.getLong("acciones");
        sharesForSell = root.getLong("ofertadas_venta");
        currentPrice = root.getDouble("cotizacion");
        prize = root.getDouble("premio");
        variation = root.getDouble("variacion");
        subtotal = root.getDouble("subtotal");
    }

    @Override
    public boolean delete(ContentResolver cr) {
        // Returns true when at least one row was removed. id keeps its value afterwards.
        int n = cr.delete(DataContract.SharesTeam.getSharesTeamUri(id), null, null);
        return n > 0;
    }

    @Override
    public boolean isNew() {
        return id == -1;
    }

    public long getId() {
        return id;
    }
}
