/*
 * Requests deletion of one alert and reports back the deleted id. startRequest stores the id, and
 * processReceivedData returns it when the reply arrives, ignoring the reply contents.
 */
package com.fentato.labolsadelaliga.ws.service.alert;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsDeleteRequestService extends HTTPSimpleClientBase<Integer> {

	public static interface AlertsDeleteRequestCallback extends
			HTTPSimpleClientBase.Callback<Integer> {
	};

	/**
	 * Holds the id from the latest startRequest on this instance. A second request started before
	 * the first reply overwrites it.
	 */
	private int idAlerta;

	public AlertsDeleteRequestService(Context context,
			AlertsDeleteRequestCallback callback) {
		super(context, callback);
	}

	public void startRequest(int idAlerta, Alert.TipoAlerta tipo) {
		this.idAlerta = idAlerta;

		initParam();
		addParamAuth();
		addParam("tipo", tipo.toString());
		addParam("id_alerta_e", Integer.valueOf(idAlerta));

		call("j.app.misalertas.Eliminar");
	}

	@Override
	protected Integer processReceivedData(JSONObject data) throws JSONException {
		return this.idAlerta;
	}
}
