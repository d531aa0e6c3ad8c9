/*
 * Represents a completed transaction: it extends the base row with a date, stored in the
 * expiration column, and saves itself as not pending. fromJSON fills the base fields and then
 * converts the fecha string through TimeFormatter. save writes every column, including that date
 * and pending 0, inserting when id is -1 and updating otherwise.
 */
package com.fentato.labolsadelaliga.entities.mytransactions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fentato.labolsadelaliga.extra.DataBaseEntity;
import com.fentato.labolsadelaliga.extra.TimeFormatter;
import com.fentato.labolsadelaliga.extra.json.JSONSerializable;
import com.fentato.labolsadelaliga.provider.DataContract;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoricTransactionEntity extends BaseTransactionEntity implements JSONSerializable,
DataBaseEntity {

	public String fecha;
	
	public HistoricTransactionEntity() {
		super();
		id = -1;
	}
	
	public HistoricTransactionEntity(long id) {
		this();
		this.id = id;
	}

	@Override
	public boolean save(ContentResolver cr) {
		final ContentValues values = new ContentValues();
		values.put("id_team", teamId);
		values.put("team_name", teamName);
		values.put("type", type);
		values.put("price", price);
		values.put("number", number);
		values.put("value", value);
		values.put("import", importe);
		values.put("expiration", fecha);
		// Hard-coded 0, so a row saved through this class is stored as not pending whatever the
		// pending field holds.
		values.put("pending", 0);
		// Starts false and is set true only on the insert path, so an update returns false.
		boolean isnew = false;
		if (id == -1) {
			// we are saving a new Entity
			final Uri insertUri = cr.insert(DataContract.Transactions.getTransactionsUri(),
					values);
			id = Long.parseLong(insertUri.getLastPathSegment());
			isnew = true;
		} else {
			cr.update(DataContract.Transactions.getTransactionsUri(id), values, null, null);
		}
		return isnew;
	}

	@Override
	public void fromJSON(JSONObject container) throws JSONException {
		super.fromJSON(container);
		// The stored date is the converted string, so fromDatabase returns the converted form
		// rather than the raw JSON value.
		fecha = TimeFormatter.convertTimeString(container.getString("fecha"));		
		pending = false;
	}
	
	
	
	@Override
	public boolean fromDatabase(ContentResolver cr, long id) {
		final Cursor cursor = cr.query(DataContract.Transactions.getTransactionsUri(id), null, null,
				null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					this.id = id;
					teamId = cursor.getLong(cursor.getColumnIndex("id_team"));
					teamName = cursor.getString(cursor.getColumnIndex("team_name"));
					type = cursor.getString(cursor.getColumnIndex("type"));
					price = cursor.getDouble(cursor.getColumnIndex("price"));
					number = cursor.getInt(cursor.getColumnIndex("number"));
					value = cursor.getDouble(cursor.getColumnIndex("value"));
					importe = cursor.getDouble(cursor.getColumnIndex("import"));
					fecha = cursor.getString(cursor.getColumnIndex("expiration"));
					
					// Unlike fromJSON, this reads pending from the row, so loading a row stored as
					// pending yields true.
					pending = (cursor.getInt(cursor.getColumnIndex("pending")) == 1);
					return true;
				}
			} finally {
				cursor.close();
			}
		}
		return false;
	}



}
