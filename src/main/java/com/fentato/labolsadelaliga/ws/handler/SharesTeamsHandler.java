/*
 * Stores shares-team data from the service by updating existing rows instead of clearing the
 * table. For each JSON object, its idEquipo is looked up locally, an existing row is loaded first,
 * the JSON is applied over it, and the entity is saved.
 */
package com.fentato.labolsadelaliga.ws.handler;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.provider.DataContract;
import com.fentato.labolsadelaliga.ws.handler.base.ServiceDataHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharesTeamsHandler implements ServiceDataHandler {

	public SharesTeamsHandler() {
		super();
	}

	@Override
	public int parse(JSONArray _data, ContentResolver _cr) throws JSONException {
		int created = 0;

		for (int i = 0; i < _data.length(); i++) {
			SharesTeamEntity newSharesTeam = new SharesTeamEntity();
			JSONObject sharesTeamJSON = _data.getJSONObject(i);
			long idEquipo = sharesTeamJSON.getLong("idEquipo");

			// Verificar si ya existe la entrada
			long id = retrieveIfExists(_cr, idEquipo);
			if (id != -1) {
				newSharesTeam.fromDatabase(_cr, id);
			}

			newSharesTeam.fromJSON(sharesTeamJSON);
			// Counts every save that returns true, whether or not the row existed before.
			if (newSharesTeam.save(_cr)) {
				created++;
			}
		}

		return created;
	}

	@Override
	public long retrieveIfExists(ContentResolver _cr, long _id) {
		Cursor c = _cr.query(
				DataContract.SharesTeam.getSharesTeamUriBySharesTeamIdUri(_id), null,
				null, null, null);
		try {
			if (c != null && c.moveToFirst()) {
				return c.getLong(c.getColumnIndex(BaseColumns._ID));
			} else {
				return -1;
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
