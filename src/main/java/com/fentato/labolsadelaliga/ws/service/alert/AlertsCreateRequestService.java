/*
 * Sends a request to create a buy/sell or expiry alert of the given subtype. processReceivedData
 * returns null, so nothing is produced from the reply.
 */
package com.fentato.labolsadelaliga.ws.service.alert;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsCreateRequestService extends HTTPSimpleClientBase<Void> {

	public static interface AlertsCreateRequestCallback extends
			HTTPSimpleClientBase.Callback<Void> {
	};

	public AlertsCreateRequestService(Context context,
			AlertsCreateRequestCallback callback) {
		super(context, callback);
	}

	public void startRequest(Alert.TipoAlerta tipo, Alert.SubTipoAlerta subtipo) {
		initParam();
		addParamAuth();
		addParam("tipo", subtipo.toString());

		// Only compraventa and caducidad map to a service method. cotizacion throws after the
		// parameters have been added but before any call is made.
		if (tipo == Alert.TipoAlerta.compraventa) {
			call("j.app.misalertas.CreaCompraVenta");
		} else if (tipo == Alert.TipoAlerta.caducidad) {
			call("j.app.misalertas.CreaCaducidad");
		} else {
			throw new UnsupportedOperationException(
					"Este service solo adminte tipos compraventa y caducidad");
		}
	}

	@Override
	protected Void processReceivedData(JSONObject data) throws JSONException {
		return null;
	}
}
