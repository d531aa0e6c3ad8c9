package com.fentato.labolsadelaliga.ws.base;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Cliente http que realiza peticiones generales
 */
public class HTTPBasicClient extends HTTPAdvancedQueryClient{

	/**
	 * Cliente http que realiza peticiones generales
	 * 
	 * @param url Uri con la url a la cual se dirige la peticion
	 * @param method Metodo para el request METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
	 * @param context Contexto basico de la aplicacion
	 */
	public HTTPBasicClient(Uri url, int method, Context context) {
		super(url, method, context);
	}

	/**
	 * Cliente http que realiza peticiones generales
	 * 
	 * @param url Uri con la url a la cual se dirige la peticion
	 * @param method Metodo para el request METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
	 * @param context Contexto basico de la aplicacion
	 * @param postParameters Cuerpo que se envia al servidor en un POST
	 */
	public HTTPBasicClient(Uri url, int method, Context context,String postParameters) {
		super(url, method, context,postParameters);
	}

	/**
	 * Cliente http que realiza peticiones generales
	 * 
	 * @param url Uri con la url a la cual se dirige la peticion
	 * @param method Metodo para el request METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
	 * @param context Contexto basico de la aplicacion
	 * @param postParameters Parametros de tipo POST que se envian al servidor
	 */
	public HTTPBasicClient(Uri url, int method, Context context, List<NameValuePair> postParameters) {
		super(url, method, context, postParameters);
	}

	/**
	 * Este metodo realiza la comunicacion con el servidor
	 * @return byte[] con la respuesta proveniente del servidor, o null si falla
	 */
	public byte[] processRequest()
	{
		// Every failure, including the status and timeout codes, is swallowed and shows up only as
		// null, so callers can't tell the reason.
		byte[] result = null;
		try {
			super.executeRequest();
			result = responseContent;
		} catch (Exception e) {	}
		return result;
	}
}
