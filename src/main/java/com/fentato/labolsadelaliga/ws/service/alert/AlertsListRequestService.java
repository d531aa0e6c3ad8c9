/*
 * Fetches the user's alerts of one type and turns the JSON array in the reply into Alert objects,
 * each parsed by Alert.fromJSON.
 */
package com.fentato.labolsadelaliga.ws.service.alert;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertsListRequestService extends HTTPSimpleClientBase<List<Alert>> {

	public static interface AlertsListRequestCallback extends
			HTTPSimpleClientBase.Callback<List<Alert>> {
	};

	public AlertsListRequestService(Context context,
			AlertsListRequestCallback callback) {
		super(context, callback);
	}

	public void startRequest(Alert.TipoAlerta tipoAlerta) {
		initParam();
		addParamAuth();
		addParam("tipo", tipoAlerta.toString());

		call("j.app.MisAlertas");
	}

	/**
	 * The object form yields null. The list is built only from the array form.
	 */
	@Override
	protected List<Alert> processReceivedData(JSONObject data)
			throws JSONException {
		return null;
	}

	@Override
	protected List<Alert> processReceivedData(JSONArray data)
			throws JSONException {
		// List order follows the array, and an empty array gives an empty list. A missing field
		// throws JSONException and an unknown tipo value makes valueOf throw, so one bad item
		// aborts the whole list.
		List<Alert> alerts = new ArrayList<Alert>();

		for (int i = 0; i < data.length(); i++) {
			JSONObject jsonAlert = data.getJSONObject(i);
			Alert alert = new Alert();
			alert.fromJSON(jsonAlert);
			alerts.add(alert);
		}

		return alerts;
	}
}
