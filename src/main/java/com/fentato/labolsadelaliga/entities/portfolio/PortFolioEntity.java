/*
 * Holds the user's portfolio summary as a single database row and converts it between a server
 * JSON object, ContentValues and a Cursor. save first calls retrieveIfExists, which looks up row
 * 1, and then either inserts the first row or overwrites row 1, so repeated saves keep one row
 * instead of adding more. fromDatabase without an id also reads row 1. isSeasonOpen and
 * isMarketOpen read the two status strings loaded by fromJSON or fromDatabase.
 */
package com.fentato.labolsadelaliga.entities.portfolio;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fentato.labolsadelaliga.extra.DataBaseEntity;
import com.fentato.labolsadelaliga.extra.json.JSONSerializable;
import com.fentato.labolsadelaliga.provider.DataContract;

import org.json.JSONException;
import org.json.JSONObject;

public class PortFolioEntity implements JSONSerializable, DataBaseEntity{

	/**
	 * Stays -1 until the object is saved or loaded; after save it is the inserted row id or 1.
	 */
	public long id = -1;
	public double sharesValue;
	public double totalValue;
	public double lastTotalValue;
	public double closingProfitability;
	public double currentProfitability;
	public double totalProfitability;
	public double weeklyProfitability;
	public double cash;
	public double availableCash;
	public double commitedCash;
	public String lastDate;
	public int lastRound;
	public int numShares;
	public String seasonEnd;
	public String statusMarket;
	
   
	public PortFolioEntity() {
		super();
	}
   
	public PortFolioEntity(long id) {
		this();
		this.id = id;
	}
	
   
	@Override
	public boolean save(ContentResolver cr) {
		final ContentValues values = new ContentValues();
		values.put("value", sharesValue);
		values.put("total_value", totalValue);
		values.put("last_total_value", lastTotalValue);
		values.put("closing_profitability", closingProfitability);
		values.put("current_profitability", currentProfitability);
		values.put("total_profitability", totalProfitability);
		values.put("weekly_profitability", weeklyProfitability);
		values.put("cash", cash);
		values.put("available_cash", availableCash);
		values.put("commited_cash", commitedCash);
		values.put("last_date", lastDate);
		values.put("last_round", lastRound);
		values.put("num_shares", numShares);
		values.put("season_end", seasonEnd);
		values.put("status_market", statusMarket);
		boolean isnew = false;
		// Existence is checked against row 1, not against this object's id, so an object built
		// with another id still updates row 1.
		if (this.retrieveIfExists(cr) == -1) {
			// we are saving a new Entity
			final Uri insertUri = cr.insert(DataContract.Portfolio
					.getPortfolioUri(), values);
			// The insert URI's last segment becomes the id; a URI ending in /1 gives id 1.
			id = Long.parseLong(insertUri.getLastPathSegment());
			isnew = true;
		} else {
			cr.update(DataContract.Portfolio.getPortfolioUri(1),
					values, null, null);
			// The update always targets row 1, so id is set to match whatever its previous value
			// was.
			id = 1;
		}
		return isnew;
	}

	/**
	 * Loads the single portfolio row, id 1.
	 */
	public boolean fromDatabase(ContentResolver cr) {
		return fromDatabase(cr, 1);
	}

	@Override
	public boolean fromDatabase(ContentResolver cr, long id) {
		final Cursor cursor = cr.query(
				DataContract.Portfolio.getPortfolioUri(id), null, null, null, null);
		if (cursor != null) {
			try {
				// With no row present the fields keep their values and false is returned; the
				// cursor is closed in finally either way.
				if (cursor.moveToFirst()) {
					this.id =  id;
					
					sharesValue = cursor.getDouble(cursor.getColumnIndex("value"));
					totalValue = cursor.getDouble(cursor.getColumnIndex("total_value"));
					lastTotalValue = cursor.getDouble(cursor.getColumnIndex("last_total_value"));
					closingProfitability = cursor.getDouble(cursor.getColumnIndex("closing_profitability"));
					currentProfitability = cursor.getDouble(cursor.getColumnIndex("current_profitability"));
					totalProfitability = cursor.getDouble(cursor.getColumnIndex("total_profitability"));
					weeklyProfitability = cursor.getDouble(cursor.getColumnIndex("weekly_profitability"));
					cash = cursor.getDouble(cursor.getColumnIndex("cash"));
					availableCash = cursor.getDouble(cursor.getColumnIndex("available_cash"));
					commitedCash = cursor.getDouble(cursor.getColumnIndex("commited_cash"));
					lastDate = cursor.getString(cursor.getColumnIndex("last_date"));
					lastRound = cursor.getInt(cursor.getColumnIndex("last_round"));
					numShares = cursor.getInt(cursor.getColumnIndex("num_shares"));
					seasonEnd = cursor.getString(cursor.getColumnIndex("season_end"));
					statusMarket = cursor.getString(cursor.getColumnIndex("status_market"));
					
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
	   if (container == null) {
	      container = new JSONObject();
	   }
	   // These keys are the database column names, not the Spanish keys fromJSON reads, so the two
	   // methods do not round-trip.
	   container.put("value", sharesValue);
	   container.put("total_value", totalValue);
	   container.put("last_total_value", lastTotalValue);
	   container.put("closing_profitability", closingProfitability);
	   container.put("current_profitability", currentProfitability);
	   container.put("total_profitability", totalProfitability);
	   container.put("weekly_profitability", weeklyProfitability);
	   container.put("cash", cash);
	   container.put("available_cash", availableCash);
	   container.put("commited_cash", commitedCash);
	   container.put("last_date", lastDate);
	   container.put("last_round", lastRound);
	   container.put("num_shares", numShares);
	   container.put("season_end", seasonEnd);
	   container.put("status_market", statusMarket);
	   
	   return container;
	}
	
	@Override
	public void fromJSON(JSONObject container) throws JSONException {
		// Every key is required: a missing or non-numeric value throws JSONException, and fields
		// set before it stay changed.
		sharesValue = container.getDouble("acciones");
		totalValue = container.getDouble("total");
		lastTotalValue = container.getDouble("valor_bolsa_anterior");
		closingProfitability = container.getDouble("rentabilidad_cierre");
		currentProfitability = container.getDouble("rentabilidad_tiempo_real");
		totalProfitability = container.getDouble("rentabilidad_total");
		weeklyProfitability = container.getDouble("rentabilidad_semanal");
		cash = container.getDouble("efectivo");
		availableCash = container.getDouble("disponible");
		commitedCash = container.getDouble("comprometido");
		lastDate = container.getString("fecha_anterior");
		lastRound = container.getInt("jornada_ref");
		// This key uses a hyphen, unlike the underscores in the other keys.
		numShares = container.getInt("numero-acciones");
		seasonEnd = container.getString("fin_temporada");
		statusMarket = container.getString("status_mercado");
	}


	@Override
	public boolean delete(ContentResolver cr) {
		// Returns true when the provider removed at least one row with this id.
		return cr.delete(DataContract.Portfolio.getPortfolioUri(id), null, null)>0;
	}

	

	@Override
	public boolean isNew() {
		return (id ==-1);
	}

	public long retrieveIfExists(ContentResolver cr) {
		final Cursor cursor = cr.query(
				DataContract.Portfolio.getPortfolioUri(1), null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					// Returns the row's _id column, so a present row 1 yields 1, while an absent
					// row falls through to -1.
					return cursor.getLong(cursor.getColumnIndex("_id"));
				}
			} finally {
				cursor.close();
			}
		}
		return -1;
	}
	
	/**
	 * Needs seasonEnd to be loaded first; the season counts as open only when the value is exactly
	 * no.
	 */
	public boolean isSeasonOpen() {
		return seasonEnd.equals("no");
	}
	
	/**
	 * Needs statusMarket to be loaded first; any value other than exactly abierto, including one
	 * in different case, counts as closed.
	 */
	public boolean isMarketOpen() {
		return statusMarket.equals("abierto");
	}
}
