/*
 * Fetches one round of matches from the server. It replaces that round's game rows and header in
 * the local SQLite database inside a single transaction, then returns the parsed header to the
 * callback. Old rows are deleted before the new ones are written, so a failure at any step rolls
 * back and leaves the previous data.
 */
package com.fentato.labolsadelaliga.ws.service.journey;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fentato.labolsadelaliga.entities.journey.JourneyEntity;
import com.fentato.labolsadelaliga.entities.journey.JourneyHeadEntity;
import com.fentato.labolsadelaliga.provider.DataDatabase;
import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyRequestService extends HTTPSimpleClientBase<JourneyHeadEntity> {


	public JourneyRequestService(Context context, JourneyRequestCallback observer) {
		super(context, observer);
	}

	int numJornada;

	public void startRequest(int numJornada){
		initParam();
		addParamAuth();

		// A number of zero or below sends no jornada parameter, so the request leaves the round
		// unspecified.
		if(numJornada > 0){
			addParam("jornada",numJornada);
		}

		// Kept on the instance, but processReceivedData does not read it; it takes the round from
		// the reply header instead.
		this.numJornada = numJornada;

		this.call("j.app.Jornada");
	}


	@Override
	protected JourneyHeadEntity processReceivedData(JSONObject content) throws JSONException {


		DataDatabase dbHelper = new DataDatabase(context);
		SQLiteDatabase myDb = dbHelper.getWritableDatabase();


		// One JourneyEntity is reused for every game. fromJSON refills it with the round and a
		// 1-based position before each write, so the third game is stored as position 3.
		JourneyEntity journeyEntity = new JourneyEntity();

		myDb.beginTransaction();

		JourneyHeadEntity journeyHead = new JourneyHeadEntity();

		try{
			JSONArray games = content.getJSONArray("partidos");
			journeyHead.fromJSON(content);


			JourneyEntity.deleteAll(myDb, journeyHead.journey);


			for(int i=0; i<games.length();i++){
				JSONObject obj = games.getJSONObject(i);

				journeyEntity.fromJSON(obj,journeyHead.journey,i + 1);


				journeyEntity.ToDatabase(myDb);
			}

			JourneyHeadEntity.delete(myDb, journeyHead.journey);

			journeyHead.ToDatabase(myDb,this.context);


			// Reached only when every step succeeded. Otherwise endTransaction in the finally
			// block rolls back. The database is closed either way.
			myDb.setTransactionSuccessful();

		}finally {
			myDb.endTransaction();
			myDb.close();
		}

		return journeyHead;
	}

	public interface JourneyRequestCallback extends Callback<JourneyHeadEntity>{}
}
