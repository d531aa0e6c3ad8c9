/*
 * Replaces locally stored transactions with a list received from the service. parse first deletes
 * the group of rows this handler owns, then builds one entity per JSON object, fills it from JSON
 * and saves it through the ContentResolver. The pending flag and type set at construction choose
 * both which rows are deleted and which entity class is built.
 */
package com.fentato.labolsadelaliga.ws.handler;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.fentato.labolsadelaliga.entities.mytransactions.BaseTransactionEntity;
import com.fentato.labolsadelaliga.entities.mytransactions.HistoricTransactionEntity;
import com.fentato.labolsadelaliga.entities.mytransactions.PendingHistoricTransactionEntity;
import com.fentato.labolsadelaliga.provider.DataContract;
import com.fentato.labolsadelaliga.ws.handler.base.ServiceDataHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoricTransactionsHandler implements ServiceDataHandler {

	/**
	 * Selects the group handled: all pending rows (pending 1, any type), or historic rows of one
	 * type (pending 0 and a matching type).
	 */
	boolean pending;
	String type;

	public HistoricTransactionsHandler(boolean pending, String type) {
		super();
		this.pending = pending;
		this.type = type;
	}

	@Override
	public int parse(JSONArray _data, ContentResolver _cr) throws JSONException {
		int created = 0;

		// Deleting before inserting makes each call a full refresh of its group. For example, a
		// non-pending handler with type X removes only pending 0 rows of type X, leaving other
		// types and every pending row untouched.
		if (pending) {
			_cr.delete(DataContract.Transactions.getTransactionsUri(),
					"pending == ?", new String[] { "1" });
		} else {
			_cr.delete(DataContract.Transactions.getTransactionsUri(),
					"pending == ? AND type == ?", new String[] {
					"0", type });
		}

		for (int i = 0; i < _data.length(); i++) {
			JSONObject transactionJSON = _data.getJSONObject(i);
			BaseTransactionEntity newHistoricTransaction;

			if (pending) {
				newHistoricTransaction = new PendingHistoricTransactionEntity();
			} else {
				newHistoricTransaction = new HistoricTransactionEntity();
			}

			newHistoricTransaction.fromJSON(transactionJSON);
			// Only saves that return true are counted, so an array of 5 with one failed save
			// returns 4. An empty array still clears the group and returns 0.
			if (newHistoricTransaction.save(_cr)) {
				created++;
			}
		}

		return created;
	}

	@Override
	public long retrieveIfExists(ContentResolver _cr, long _id) {
		Cursor c = _cr.query(
				DataContract.Transactions.getTransactionsUriByTransactionIdUri(_id),
				null, null, null, null);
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
