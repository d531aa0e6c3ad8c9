package com.fentato.labolsadelaliga.ws.service.alert;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsShareValueCreateRequestService extends
		HTTPSimpleClientBase<Void> {

	public static interface AlertsCreateRequestCallback extends
			HTTPSimpleClientBase.Callback<Void> {
	};

	public AlertsShareValueCreateRequestService(Context context,
			AlertsCreateRequestCallback callback) {
		super(context, callback);
	}

	/**
	 * Realiza las llamada para crear una nueva alerta de cotizacion
	 * 
	 * @param cotizacion_mayor_de
	 *            Valor minimo de cotizacion para recibir una alerta cuando sea
	 *            mayor
	 * @param cotizacion_menor_de
	 *            Valor maximo de cotizacion para recibir una alerta cuando sea
	 *            menor
	 * @param equipo
	 *            Id del equipo a vigilar su cotizacion
	 */
	public void startRequest(Double cotizacion_mayor_de,
			Double cotizacion_menor_de, int equipo) {
		initParam();
		addParamAuth();

		// Both thresholds are boxed Doubles, so either may be null; what addParam does with null
		// is left to the base class.
		addParam("gt", cotizacion_mayor_de);
		addParam("lt", cotizacion_menor_de);
		// The team id is sent as "idEquipo", while the parsed alert reads it back from "equipo".
		addParam("idEquipo", Integer.valueOf(equipo));

		// A single call registers both the upper and lower threshold for one team.
		call("j.app.misalertas.CreaCotizacionUmbral");
	}

	@Override
	protected Void processReceivedData(JSONObject data) throws JSONException {
		return null;
	}
}
