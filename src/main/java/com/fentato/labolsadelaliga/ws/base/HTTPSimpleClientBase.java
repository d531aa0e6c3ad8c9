/*
 * Base for screen-level web requests: a subclass fills a parameter list, posts it with WSClient on
 * a background AsyncTask, turns the reply's JSON into a typed result, and hands that result or an
 * error text to a Callback on the main thread. The required order is initParam, then any addParam
 * or addParamAuth calls, then call. Because call takes the list and clears the field, every new
 * request must start with initParam again.
 */
package com.fentato.labolsadelaliga.ws.base;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.ws.WSClient;
import com.fentato.labolsadelaliga.ws.WSContract;
import com.fentato.labolsadelaliga.ws.service.base.WSServerException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Cliente HTTP genérico que utilizan todas las pantallas que quieran acceso a
 * los datos de la web
 */
public abstract class HTTPSimpleClientBase<R> {
	public final String TAG = "HTTP";
	/**
	 * Formats Double parameters with at most two decimals and a dot separator whatever the device
	 * locale, so 3.14159 is sent as 3.14 and 2.0 as 2.
	 */
	public static final DecimalFormat decimalFormat;
	static {
		decimalFormat = new DecimalFormat("#.##");
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(dfs);
	}

	/**
	 * Interfaz de los metodos que se llaman durante el ciclo de vida de la
	 * actividad web
	 * 
	 */
	public interface Callback<R> {
		/**
		 * Metodo que pasa el control del error a la actividad
		 * 
		 * @param errorMessage Mensaje de error obtenido en la consulta
		 */
		public void onRequestError(String errorMessage);

		/**
		 * Metodo que se llama si el procesamiento de la pagina web ha sido exitoso
		 * 
		 * @param data La forma en que los datos son pasados a la actividad con
		 *            sus respeticas validaciones
		 */
		public void onRequestSuccess(R data);
	}

	protected final Context context;
	/**
	 * Null until initParam runs and reset to null by call, so addParam outside that window throws
	 * NullPointerException.
	 */
	List<NameValuePair> nameValuePairs;

	protected Callback<R> callback;

	protected HTTPSimpleClientBase(Context context, Callback<R> callback) {
		this.context = context;
		this.callback = callback;
	}

	protected void initParam() {
		nameValuePairs = new ArrayList<NameValuePair>();
	}

	/**
	 * Reads the stored session and adds its user id, token and portfolio id as id_user, token and
	 * id_bolsa; like any addParam it needs initParam first.
	 */
	protected void addParamAuth() {
		UserSession sesionUsuario = UserEntity.getUserSession(context);

		addParam("id_user", Long.valueOf(sesionUsuario.id));
		addParam("token", sesionUsuario.token);
		addParam("id_bolsa", Long.valueOf(sesionUsuario.id_portfolio));
	}

	/**
	 * Unlike the Long, Integer and Double overloads, this one adds the pair even when value is
	 * null.
	 */
	protected void addParam(String name, String value) {
		nameValuePairs.add(new BasicNameValuePair(name, value));
	}

	protected void addParam(String name, Long value) {
		if (value != null) {
			addParam(name, value.toString());
		}
	}

	protected void addParam(String name, Integer value) {
		if (value != null) {
			addParam(name, value.toString());
		}
	}

	protected void addParam(String name, Double value) {
		if (value != null) {
			addParam(name, decimalFormat.format(value));
		}
	}

	/**
	 * The method name becomes one extra path segment under WSContract.BASE_CONTENT_URI.
	 */
	protected static Uri prepareURI(String metodo) {
		return WSContract.BASE_CONTENT_URI.buildUpon().appendPath(metodo).build();
	}

	protected void call(final String string) {
		Uri uri = prepareURI(string);

		// Moving the list to a local and clearing the field gives the background task its own
		// list, so a later initParam builds a fresh one without touching the request in flight.
		final List<NameValuePair> localNameValuePairs = nameValuePairs;
		nameValuePairs = null;

		final WSClient clienteWS = new WSClient(uri, HTTPAdvancedQueryClient.METHOD_POST, context, localNameValuePairs);

		AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					ResultMessage mensajeRespuesta;
					mensajeRespuesta = clienteWS.processRequest();

					handleResponse(mensajeRespuesta);

				} catch (Exception exc) {
					// Any exception from the request or from parsing, including one thrown by a
					// subclass's processReceivedData, ends here and reaches the callback as one
					// generic error text.
					Log.e(TAG, "REQUEST: " + string, exc);
					callback_onRequestError("Error del dispositivo procesando la respuesta del servidor.");
				}
				return null;
			}
		};
		asyncTask.execute();
	}

	/**
	 * Runs on the AsyncTask's background thread. Empty content is passed on as a null JSONObject.
	 * Other content is parsed once and routed by its top-level JSON type, and any other value,
	 * such as a bare string or number, becomes an error instead of a result.
	 */
	protected void handleResponse(ResultMessage mensajeRespuesta) throws JSONException, WSServerException {
		if (mensajeRespuesta instanceof SuccessMessage) {
			String content = ((SuccessMessage) mensajeRespuesta).getContent();
			R data;
			if (content.length() == 0) {
				data = processReceivedData((JSONObject) null);
			} else {
				Object valorRecibido = new JSONTokener(content).nextValue();
				if (valorRecibido instanceof JSONObject) {
					data = processReceivedData((JSONObject) valorRecibido);
				} else if (valorRecibido instanceof JSONArray) {
					data = processReceivedData((JSONArray) valorRecibido);
				} else {
					callback_onRequestError("El servidor ha devuelto un tipo de objeto no reconocido: " + valorRecibido.getClass().getName());

					return;
				}
			}

			callback_onRequestSuccess(data);
		} else if (mensajeRespuesta instanceof ErrorMessage) {
			ErrorMessage errorMessage = (ErrorMessage) mensajeRespuesta;
			callback_onRequestError(errorMessage.getErrorExtra());
		} else {
			callback_onRequestError("Datos del servidor no reconocidos");
		}
	}

	protected abstract R processReceivedData(JSONObject jsonObject) throws JSONException;

	/**
	 * Default for array replies: the exception it throws is caught in call and reported as the
	 * generic device error, so subclasses expecting arrays must override it.
	 */
	protected R processReceivedData(JSONArray jsonArray) throws JSONException {
		throw new UnsupportedOperationException("El servidor ha devuelto un array en contente y no hay implementación para procesar array en " + getClass().getName());
	}

	protected void callback_onRequestError(final String error_message) {
		if (callback != null) {
			// Posting to the main looper makes onRequestError run on the UI thread; with no
			// callback set the message is dropped.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onRequestError(error_message);
				}
			});
		}
	}

	protected void callback_onRequestSuccess(final R result) {
		if (callback != null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onRequestSuccess(result);
				}
			});
		}
	}

}
