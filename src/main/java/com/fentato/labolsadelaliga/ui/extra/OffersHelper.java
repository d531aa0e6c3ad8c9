/*
 * Reads flags from the JSON text of a success message. A parse failure or a missing key is caught
 * and logged, and the check then returns false.
 */
package com.fentato.labolsadelaliga.ui.extra;

import com.fentato.labolsadelaliga.core.message.SuccessMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffersHelper {
	
	public static boolean isMarketOpen(SuccessMessage message){
		boolean isOpened = false;
		try {
			JSONObject json = new JSONObject(message.getContent());
			// True only when the value equals the literal "abierto" exactly, case included.
			isOpened = json.getString("statusMercado").equals("abierto");
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return isOpened;
	}
	
	public static boolean areOffersAvailable(SuccessMessage message){
		boolean offersAvailable = false;
		try {
			JSONObject json = new JSONObject(message.getContent());
			JSONArray array = json.getJSONArray("ofertas");
			if(array.length() != 0){
				offersAvailable = true;
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return offersAvailable;
	}

}
