package com.fentato.labolsadelaliga.ws.service.alert;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertShareValue {

	public static enum TipoAlertaCotizacion {
		menor, mayor
	};

	public TipoAlertaCotizacion tipoCotizacion;
	public double cotizacion;
	public int idAlerta;
	public int equipo;

	/**
	 * Not read from JSON; starts false and is set only by local code.
	 */
	public boolean checked;

	public void fromJSON(JSONObject json) throws JSONException {
		idAlerta = json.getInt("idAlerta");
		equipo = json.getInt("equipo");
		// The JSON key is "tipo" but it fills tipoCotizacion; unknown values make valueOf throw.
		tipoCotizacion = TipoAlertaCotizacion.valueOf(json.getString("tipo"));
		cotizacion = json.getDouble("cotizacion");
	}

	/**
	 * Retorna el indice del primer ID que este checked
	 * 
	 * @param alerts
	 * 
	 * @return int con el indice del primer elemento con ID checked o -1
	 */
	public static int getFirstIndexOfChecked(List<AlertShareValue> alerts) {
		for (int i = 0; i < alerts.size(); i++) {
			AlertShareValue alert = alerts.get(i);
			if (alert.checked) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Retorna el indice del ID espeficado
	 * 
	 * @param alerts
	 * @param idAlerta
	 * 
	 * @return int con el indice de la alerta que contiente el id o -1
	 */
	public static int getIndexById(List<AlertShareValue> alerts, int idAlerta) {
		// Returns the first match, so duplicate ids resolve to the lowest index.
		for (int i = 0; i < alerts.size(); i++) {
			AlertShareValue alert = alerts.get(i);
			if (alert.idAlerta == idAlerta) {
				return i;
			}
		}

		return -1;
	}
}
