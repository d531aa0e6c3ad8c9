/*
 * Asks the web service for a ranking and replaces the locally stored copy with the answer.
 * startRequest records mode, jornada and reto in fields and picks the endpoint.
 * processReceivedData later uses those fields to write a header row and its ranked rows into
 * SQLite, and returns the header's journey.
 */
package com.fentato.labolsadelaliga.ws.service.ranking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fentato.labolsadelaliga.entities.ranking.RankingEntity;
import com.fentato.labolsadelaliga.entities.ranking.RankingHeadEntity;
import com.fentato.labolsadelaliga.provider.DataDatabase;
import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingRequestService extends HTTPSimpleClientBase<Integer> {

	public static enum ParamMode {
		jornada, cierre, general
	};

	public RankingRequestService(Context context, RankingRequestCallback callback) {
		super(context, callback);
	}

	public void startRequest(ParamMode mode, int numJornada, int reto) {
		initParam();

		addParamAuth();
		addParam("mode", mode.toString());

		if (numJornada > 0)
			addParam("jornada", numJornada);
		if (reto > 0)
			addParam("id_reto", reto);

		// A reto of zero or below becomes -1, which selects the general ranking call. For example,
		// reto 0 sends no id_reto and calls 'j.app.Ranking', while reto 5 sends id_reto=5 and
		// calls 'j.app.Reto'.
		if (reto <= 0)
			reto = -1;

		this.numJornada = numJornada;
		this.mode = mode;
		this.reto = reto;

		if (reto == -1)
			call("j.app.Ranking");
		else
			call("j.app.Reto");
	}

	@Override
	protected Integer processReceivedData(JSONObject model) throws JSONException {
		DataDatabase dataBaseProvider = new DataDatabase(context);
		SQLiteDatabase db = dataBaseProvider.getWritableDatabase();

		RankingEntity ranking = new RankingEntity();
		RankingHeadEntity rankingHead = new RankingHeadEntity();

		try {
			JSONArray array = model.getJSONArray("clasificacion");

			rankingHead.fromJSON(model, reto, mode);
			rankingHead.delete(db);
			rankingHead.ToDatabase(db);

			// The old rows of this header are removed before inserting, so fetching the same
			// ranking again replaces it instead of adding duplicates.
			RankingEntity.deleteAll(db, rankingHead);

			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonRanking = array.getJSONObject(i);

				// Position is the array index plus one, so the first element is ranked 1.
				ranking.fromJSON(jsonRanking, rankingHead, i + 1);
				ranking.ToDatabase(db);
			}
		} finally {
			// The database is closed even if parsing throws, but rows already deleted or written
			// stay changed because no transaction wraps these steps.
			db.close();
		}

		return rankingHead.journey;
	}

	public interface RankingRequestCallback extends HTTPSimpleClientBase.Callback<Integer> {

	}

	ParamMode mode;
	int numJornada;
	int reto;
}
