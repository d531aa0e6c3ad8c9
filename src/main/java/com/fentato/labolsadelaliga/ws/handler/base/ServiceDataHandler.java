package com.fentato.labolsadelaliga.ws.handler.base;

import android.content.ContentResolver;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stores a service response through a ContentResolver. Implementations return -1 from
 * retrieveIfExists when no row matches, and callers test for exactly that value.
 */
public interface ServiceDataHandler {

	/**
	 * Graba los datos recibidos por el servicio
	 * 
	 * @param _data
	 *            JSONArray de los datos a almacenar
	 * @param _cr
	 *            ContentResolver para grabar los datos
	 * @return int con el numero de registros insertados
	 * 
	 * @throws JSONException
	 */
	int parse(JSONArray _data, ContentResolver _cr) throws JSONException;

	/**
	 * Retorna el _id de la entidad almacenada con el id especificado
	 * 
	 * @param _cr
	 *            ContentResolver para consultar el dato
	 * @param _id
	 *            long con el id del dato a consultar
	 * 
	 * @return long con el _id de la entidad recibida o -1 en caso de que no
	 *         exista la entrada
	 */
	long retrieveIfExists(ContentResolver _cr, long _id);
}
