package com.fentato.labolsadelaliga.ws.service.alert;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Alert {

	public static enum TipoAlerta {
		compraventa, caducidad, cotizacion
	};

	public static enum SubTipoAlerta {
		c, v
	};

	public SubTipoAlerta tipo;
	public TipoAlerta tipo_alerta;
	public int idAlerta;

	public void fromJSON(JSONObject json) throws JSONException {
		// valueOf throws IllegalArgumentException for any string not matching a constant exactly,
		// case included, such as "C" instead of "c".
		tipo = SubTipoAlerta.valueOf(json.getString("tipo"));
		tipo_alerta = TipoAlerta.valueOf(json.getString("tipo_alerta"));
		idAlerta = json.getInt("idAlerta");
	}

	public static boolean isAnyCompra(List<Alert> alerts) {
		// True when at least one alert has subtype c; an empty list gives false.
		return getFirstIndexOf(alerts, SubTipoAlerta.c) >= 0;
	}

	public static boolean isAnyVenta(List<Alert> alerts) {
		return getFirstIndexOf(alerts, SubTipoAlerta.v) >= 0;
	}

	public static int getFirstIndexOf(List<Alert> alerts, SubTipoAlerta subTipo) {
		for (int i = 0; i < alerts.size(); i++) {
			Alert alert = alerts.get(i);
			// Reference comparison is exact for enums; a null subTipo matches alerts whose tipo
			// was never set.
			if (alert.tipo == subTipo) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Borra una alerta por el id especificado
	 * 
	 * @param alerts
	 *            Array de alertas para borrar la alerta con el id
	 *            especificado
	 * @param idAlerta
	 *            Id de la alerta para borrar
	 */
	public static void delete(List<Alert> alerts, int idAlerta) {
		for (int i = 0; i < alerts.size(); i++) {
			Alert alert = alerts.get(i);
			if (alert.idAlerta == idAlerta) {
				// Only the first match is removed; breaking right away also avoids skipping the
				// element shifted into index i.
				alerts.remove(i);
				break;
			}
		}
	}
}
