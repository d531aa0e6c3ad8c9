/*
 * Fetches the user's share-value alerts with the same MisAlertas call used for the other alert
 * types, with tipo fixed to cotizacion. The reply array is parsed into AlertShareValue objects.
 */
package com.fentato.labolsadelaliga.ws.service.alert;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertsShareValueListRequestService extends
		HTTPSimpleClientBase<List<AlertShareValue>> {

	public static interface AlertsShareValueListRequestCallback extends
			HTTPSimpleClientBase.Callback<List<AlertShareValue>> {
	};

	public AlertsShareValueListRequestService(Context context,
			AlertsShareValueListRequestCallback callback) {
		super(context, callback);
	}

	public void startRequest() {
		initParam();
		addParamAuth();
		// This literal equals the name of TipoAlerta.cotizacion, so the request matches what
		// AlertsListRequestService sends for that type.
		addParam("tipo", "cotizacion");

		call("j.app.MisAlertas");
	}

	@Override
	protected List<AlertShareValue> processReceivedData(JSONObject data)
			throws JSONException {
		return null;
	}

	@Override
	protected List<AlertShareValue> processReceivedData(JSONArray data)
			throws JSONException {
		// fromJSON never sets checked, so every item starts unchecked. An empty array yields an
		// empty list, while a missing field or unknown tipo aborts parsing.
		List<AlertShareValue> alerts = new ArrayList<AlertShareValue>();

		for (int i = 0; i < data.length(); i++) {
			JSONObject jsonAlert = data.getJSONObject(i);
			AlertShareValue alert = new AlertShareValue();
			alert.fromJSON(jsonAlert);
			alerts.add(alert);
		}

		return alerts;
	}
}
