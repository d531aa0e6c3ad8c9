/*
 * Represents a transaction still awaiting execution. Besides the base fields it keeps the server's
 * transaction id and an expiration date, and it is stored in the same transactions table with
 * pending set to 1. fromJSON reads the base keys plus id and caducidad, save writes them all as
 * one row, and fromDatabase reads them back by local row id.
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

public class PendingHistoricTransactionEntity  extends BaseTransactionEntity implements JSONSerializable,
DataBaseEntity {
	
	/**
	 * The server-side id, taken from the JSON key id; it is separate from the local row id, which
	 * the provider assigns on insert.
	 */
	public long transactionId;
	public String expiration;
	
	public PendingHistoricTransactionEntity() {
		super();
		id = -1;
		// Set in both constructors and in fromJSON, so a new object is pending before any data is
		// loaded.
		pending = true;
	}
	
	public PendingHistoricTransactionEntity(long id) {
		this();
		this.id = id;
		pending=true;
	}


	@Override
	public boolean save(ContentResolver cr) {
		final ContentValues values = new ContentValues();
		values.put("id_transaction", transactionId);
		values.put("id_team", teamId);
		values.put("team_name", teamName);
		values.put("type", type);
		values.put("price", price);
		values.put("number", number);
		values.put("value", value);
		values.put("import", importe);
		values.put("expiration", expiration);
		// Written as 1 regardless of the pending field, which sets rows saved here apart from
		// those saved by HistoricTransactionEntity, which writes 0.
		values.put("pending", 1);
		boolean isnew = true;
		if (id == -1) {
			// we are saving a new Entity
			final Uri insertUri = cr.insert(DataContract.Transactions.getTransactionsUri(),
					values);
			id = Long.parseLong(insertUri.getLastPathSegment());
			isnew = true;
		} else {
			cr.update(DataContract.Transactions.getTransactionsUri(id), values, null, null);
			isnew= false;
		}
		return isnew;
	}

	@Override
	public void fromJSON(JSONObject container) throws JSONException {
		super.fromJSON(container);
		transactionId = container.getLong("id");
		// The caducidad string is converted by TimeFormatter before storing, so the expiration
		// column holds the converted form.
		expiration = TimeFormatter.convertTimeString(container.getString("caducidad"));
		pending=true;
	}


	@Override
	public boolean fromDatabase(ContentResolver cr, long id) {
		final Cursor cursor = cr.query(DataContract.Transactions.getTransactionsUri(id), null, null,
				null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					this.id = id;
					transactionId = cursor.getLong(cursor.getColumnIndex("id_transaction"));
					teamId = cursor.getLong(cursor.getColumnIndex("id_team"));
					teamName = cursor.getString(cursor.getColumnIndex("team_name"));
					type = cursor.getString(cursor.getColumnIndex("type"));
					price = cursor.getDouble(cursor.getColumnIndex("price"));
					number = cursor.getInt(cursor.getColumnIndex("number"));
					value = cursor.getDouble(cursor.getColumnIndex("value"));
					importe = cursor.getDouble(cursor.getColumnIndex("import"));
					expiration = cursor.getString(cursor.getColumnIndex("expiration"));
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
