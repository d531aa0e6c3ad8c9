/*
 * Holds one row of the transactions table in public fields and converts it to and from
 * ContentValues, a Cursor row and a JSONObject with Spanish keys. An id of -1 marks an unsaved
 * object: save inserts it and adopts the id the provider assigns, and later calls to save, delete
 * and fromDatabase address that row by id. The subclasses reuse these fields and the same table
 * URI.
 */
package com.fentato.labolsadelaliga.entities.mytransactions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fentato.labolsadelaliga.extra.DataBaseEntity;
import com.fentato.labolsadelaliga.extra.json.JSONSerializable;
import com.fentato.labolsadelaliga.provider.DataContract;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseTransactionEntity implements JSONSerializable, DataBaseEntity{
	
	/**
	 * -1 means unsaved; isNew and save both test for it, so a real row id must never be -1.
	 */
	public long id=-1;
	public long teamId;
	public String teamName;
	public String type;
	public double price;
	public int number;
	public double value;
	public double importe;
	/**
	 * fromDatabase sets this from the pending column, where 1 means true; save and toJSON in this
	 * class do not write it.
	 */
	public boolean pending;
	
	
	public BaseTransactionEntity() {
		super();
	}

	
	public BaseTransactionEntity(long id) {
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
		boolean isnew = true;
		if (id == -1) {
			// we are saving a new Entity
			final Uri insertUri = cr.insert(DataContract.Transactions.getTransactionsUri(),
					values);
			// The provider returns the new row's URI, whose last path segment is the row id; a URI
			// ending in /42 sets id to 42, so the next save updates that row.
			id = Long.parseLong(insertUri.getLastPathSegment());
			isnew = true;
		} else {
			cr.update(DataContract.Transactions.getTransactionsUri(id), values, null, null);
			isnew= false;
		}
		return isnew;
	}	
		
	@Override
	public boolean fromDatabase(ContentResolver cr, long id) {
		final Cursor cursor = cr.query(DataContract.Transactions.getTransactionsUri(id), null, null,
				null, null);
		if (cursor != null) {
			try {
				// An empty cursor, meaning no row has this id, leaves the fields untouched and
				// returns false; the finally block closes the cursor on both paths.
				if (cursor.moveToFirst()) {
					this.id = id;
					teamId = cursor.getLong(cursor.getColumnIndex("id_team"));
					teamName = cursor.getString(cursor.getColumnIndex("team_name"));
					type = cursor.getString(cursor.getColumnIndex("type"));
					price = cursor.getDouble(cursor.getColumnIndex("price"));
					number = cursor.getInt(cursor.getColumnIndex("number"));
					value = cursor.getDouble(cursor.getColumnIndex("value"));
					importe = cursor.getDouble(cursor.getColumnIndex("import"));			
					pending = (cursor.getInt(cursor.getColumnIndex("pending")) == 1);
					return true;
				}
			} finally {
				cursor.close();
			}
		}
		return false;
	}


	@Override
	public JSONObject toJSON(JSONObject container) throws JSONException {
	   // A caller can pass an existing object to add these keys to it; null starts a fresh one.
	   if (container == null) {
	      container = new JSONObject();
	   }
	   container.put("idequipo", teamId);
	   container.put("equipo", teamName);
	   container.put("tipo", type);
	   container.put("precio", price);
	   container.put("numero", number);
	   container.put("cotizacion", value);
	   container.put("importe", importe);
	   return container;
	}


	@Override
	public void fromJSON(JSONObject container) throws JSONException {
		// Each getter throws JSONException when its key is missing or can't be converted, and
		// fields assigned before it stay changed.
		teamId = container.getLong("idequipo");
		teamName = container.getString("equipo");
		type = container.getString("tipo");
		price = container.getDouble("precio");
		number = container.getInt("numero");
		value = container.getDouble("cotizacion");
		importe = container.getDouble("importe");	
		
	}


	@Override
	public boolean delete(ContentResolver cr) {
		return cr.delete(DataContract.Transactions.getTransactionsUri(id), null, null)>0;
	}

	

	@Override
	public boolean isNew() {
		return (id ==-1);
	}
	
	public long getId(){
		return id;
	}
	

	
	
	
}
