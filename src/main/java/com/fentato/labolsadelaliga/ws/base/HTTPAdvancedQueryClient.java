package com.fentato.labolsadelaliga.ws.base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Base HTTP client able to perform any type of request
 * 
 * @param method
 *            The method used to perform the request:
 *            METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
 * @param url
 *            Uri with the url of the request
 * @param context
 *            application context
 * @param postBody
 *            Writes body directly for those POST services that needed the body
 *            directly. Typically with Content-Type: application/json
 * @param postParams
 *            Uses as parameter name/value. Typically with Content-Type:
 *            application/x-www-form-urlencoded
 */
public class HTTPAdvancedQueryClient {

	/**
	 * Log tag used when a non-200 response body is written to the debug log.
	 */
	private static final String TAG = "HTTPAdvancedQueryClient";

	/** Contexto basico de la aplicacion **/
	protected Context context;
	/** Url a la cual se dirige la peticion **/
	protected Uri url;
	/** Metodo para el request, GET POST PUT y DELETE **/
	protected int method;
	/**
	 * These values choose the request type in createRequest; any other value falls back to GET and
	 * is printed as "NOT SET".
	 */
	public final static int METHOD_POST = 0;
	public final static int METHOD_PUT = 1;
	public final static int METHOD_GET = 2;
	public final static int METHOD_DELETE = 3;
	private static final int SECOND_IN_MILLIS = 1000;
	/** Datos utilizados unicamente si el metodo es POST **/
	protected HTTPPostData postParams;
	/**
	 * Raw body sent as JSON; it is used only when postParams has no pairs.
	 */
	protected String postBody;
	/** Guarda el resultado como un arreglo de bytes **/
	protected byte[] responseContent;

	/**
	 * Cliente http que realiza peticiones generales
	 * 
	 * @param url
	 *            Url a la cual se dirige la peticion
	 * @param method
	 *            Metodo para el request,
	 *            METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
	 * @param context
	 *            Contexto basico de la aplicacion
	 */
	public HTTPAdvancedQueryClient(Uri url, int method, Context context) {
		this(url, method, context, null, null);
	}

	/**
	 * Cliente http que realiza peticiones generales
	 * 
	 * @param url
	 *            Url a la cual se dirige la peticion
	 * @param method
	 *            Metodo para el request,
	 *            METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
	 * @param context
	 *            Contexto basico de la aplicacion
	 * @param postParams
	 *            Datos que se deben de enviar al servidor, siempre y cuando el
	 *            request sea un POST
	 */
	public HTTPAdvancedQueryClient(Uri url, int method, Context context, List<NameValuePair> postParams) {
		this(url, method, context, null, postParams);
	}

	/**
	 * Cliente http que realiza peticiones generales
	 * 
	 * @param url
	 *            Url a la cual se dirige la peticion
	 * @param method
	 *            Metodo para el request,
	 *            METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
	 * @param context
	 *            Contexto basico de la aplicacion
	 * @param postBody
	 *            Cuerpo que se debe de enviar al servidor, siempre y cuando el
	 *            request sea un POST
	 */
	public HTTPAdvancedQueryClient(Uri url, int method, Context context, String postBody) {
		this(url, method, context, postBody, null);
	}

	/**
	 * Cliente http que realiza peticiones generales
	 * 
	 * @param url
	 *            Url a la cual se dirige la peticion
	 * @param method
	 *            Metodo para el request,
	 *            METHOD_POST,METHOD_GET,METHOD_PUT,METHOD_DELETE
	 * @param context
	 *            Contexto basico de la aplicacion
	 * @param postBody
	 *            Cuerpo que se debe de enviar al servidor, siempre y cuando el
	 *            request sea un POST
	 * @param postParams
	 *            Datos que se deben de enviar al servidor, siempre y cuando el
	 *            request sea un POST
	 */
	public HTTPAdvancedQueryClient(Uri url, int method, Context context, String postBody, List<NameValuePair> postParams) {
		this.context = context;
		this.url = url;
		this.method = method;
		this.postBody = postBody;
		// postParams is always wrapped, even when the list is null, so later code can call
		// isEmpty() on it without a null check.
		this.postParams = new HTTPPostData(postParams);
	}

	/**
	 * Ejecuta el request con el servidor, posteriormente se debe de procesar el
	 * resultado apropiadamente. Procesa el resultado como un arreglo de bytes
	 * 
	 * @throws HTTPAdvancedQueryException
	 */
	protected void executeRequest() throws HTTPAdvancedQueryException {

		// we need a HTTPCLIENT
		DefaultHttpClient httpclient = getHttpClient(context);
		// A new client with fresh timeouts is built for every request, so nothing is shared
		// between calls.
		HttpUriRequest httprequest = createRequest();

		// Only POST carries a body; data given for PUT, GET or DELETE is never sent.
		if (thereIsPostData()) {
			setPostInformation(httprequest);
		}

		try {
			HttpResponse response = httpclient.execute(httprequest);
			HttpEntity entity = response.getEntity();
			int status = response.getStatusLine().getStatusCode();
			// Any status other than 200 becomes code 1, so redirects and other 2xx answers count
			// as failures too. The body is read first so it can be logged.
			if (status != 200) {
				Log.d(TAG, new String(EntityUtils.toByteArray(entity)));
				throw new HTTPAdvancedQueryException(1, "Wrong server response: " + status);
			}
			responseContent = EntityUtils.toByteArray(entity);
		} catch (HTTPAdvancedQueryException e) {
			throw e;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw new HTTPAdvancedQueryException(1, "Wrong server response");
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			throw new HTTPAdvancedQueryException(2, "Can't connect with server");
		} catch (IOException e) {
			e.printStackTrace();
			throw new HTTPAdvancedQueryException(3, "Can't connect with server");
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Crea un request dependiendo del metodo (POST, GET, PUT, DELETE)
	 * 
	 * @return HttpUriRequest correspondiendo al metodo
	 */
	private HttpUriRequest createRequest() {
		HttpUriRequest httprequest;
		switch (method) {
		case METHOD_POST:
			httprequest = new HttpPost(url.toString());
			break;
		case METHOD_PUT:
			httprequest = new HttpPut(url.toString());
			break;
		case METHOD_GET:
			httprequest = new HttpGet(url.toString());
			break;
		case METHOD_DELETE:
			httprequest = new HttpDelete(url.toString());
			break;
		default:
			httprequest = new HttpGet(url.toString());
			break;
		}

		return httprequest;
	}

	private DefaultHttpClient getHttpClient(Context context) {
		DefaultHttpClient httpclient;
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 10 * SECOND_IN_MILLIS;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 10 * SECOND_IN_MILLIS;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);
		httpclient = new DefaultHttpClient();
		httpclient.setParams(httpParameters);
		return httpclient;
	}

	private boolean thereIsPostData() {
		// postParams is never null after the constructor, so for POST this is always true.
		// setPostInformation is the part that decides whether any entity is actually set.
		return method == METHOD_POST && (postBody != null || postParams != null);
	}

	private AbstractHttpEntity buildPostData(HTTPPostData postData) throws HTTPAdvancedQueryException {
		AbstractHttpEntity postEntity = null;

		// Errors while building the entity are only printed and null is returned, so the request
		// goes out with no body instead of failing.
		if (method == METHOD_POST && postData != null) {
			try {
				postEntity = postData.buildPostFormEntity();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return postEntity;
	}

	private StringEntity buildPostData(String postBody) throws HTTPAdvancedQueryException {
		StringEntity postEntity = null;

		if (method == METHOD_POST && postBody != null) {
			try {
				postEntity = new StringEntity(postBody, "utf-8");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return postEntity;
	}

	private void setPostInformation(HttpUriRequest httprequest) throws HTTPAdvancedQueryException {
		HttpPost httppost;
		AbstractHttpEntity postEntity = null;
		// This cast is safe only because thereIsPostData lets POST requests through, and for those
		// createRequest makes an HttpPost.
		httppost = (HttpPost) httprequest;

		// Form pairs take priority, so when both are present the JSON body is dropped.
		if (!postParams.isEmpty()) {
			postEntity = buildPostData(postParams);
		} else if (postBody != null) {
			httppost.setHeader("Content-Type", "application/json");
			postEntity = buildPostData(postBody);
			// If the StringEntity could not be built, postEntity is null here and this line throws
			// NullPointerException. That exception is not caught by executeRequest's handlers.
			postEntity.setContentType("application/json");
		}

		httppost.setEntity(postEntity);
	}

	@Override
	public String toString() {
		// Uses the 12-hour "hh" field with no AM/PM marker, so morning and evening times look the
		// same.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(dateFormatter.format(new Date())).append(" - ");
		stringBuilder.append(getMethodName()).append(" ").append(url);
		if (!postParams.isEmpty()) {
			stringBuilder.append(" ").append(postParams.toString());
		}
		if (postBody != null) {
			stringBuilder.append(" ").append(postBody);
		}
		return stringBuilder.toString();
	}

	private String getMethodName() {
		String methodAsString;
		switch (method) {
		case METHOD_POST:
			methodAsString = "POST";
			break;
		case METHOD_PUT:
			methodAsString = "PUT";
			break;
		case METHOD_GET:
			methodAsString = "GET";
			break;
		case METHOD_DELETE:
			methodAsString = "DELETE";
			break;
		default:
			methodAsString = "NOT SET";
			break;
		}
		return methodAsString;
	}

	/**
	 * This is an IOException, so a caller that catches IOException also catches these HTTP
	 * failures. Codes: 1 bad response, 2 connect timeout, 3 other I/O.
	 */
	public static class HTTPAdvancedQueryException extends IOException {
		private static final long serialVersionUID = 1L;
		/**
		 * Code that specifies the exception type.
		 * 
		 * @see HTTPAdvancedQueryClient
		 */
		int code = 0;

		/**
		 * This class allows throwing an exception with a reason code
		 * 
		 * @param code
		 *            Reason code of the exception
		 */
		public HTTPAdvancedQueryException(int code) {
			this(code, "", null);
		}

		/**
		 * This class allows throwing an exception with a reason code
		 * 
		 * @param code
		 *            Reason code of the exception
		 * @param detailMessage
		 *            Message for debugging the exception
		 */
		public HTTPAdvancedQueryException(int code, String detailMessage) {
			this(code, detailMessage, null);
		}

		/**
		 * This class generates a new Exception from a former throwable
		 * 
		 * @param code
		 *            Reason code of the exception
		 * @param detailMessage
		 *            Message for debugging the exception
		 * @param throwable
		 *            The base exception that is cause of the new exception
		 */
		public HTTPAdvancedQueryException(int code, String detailMessage, Throwable throwable) {
			super(detailMessage);
			if (throwable != null) {
				initCause(throwable);
			}
			this.code = code;
		}

		/**
		 * Generates a description for the Exception. In case that this class
		 * was created using another Exception as a cause the method should also
		 * include the description of the mentioned Exception
		 */
		@Override
		public String toString() {
			// Without a cause only the message is returned and the code is left out.
			if (getCause() != null) {
				/*
				 * Objects passed in will get formatted to the string by calling
				 * the argument's toString() method
				 */
				return new StringBuilder(String.valueOf(code)).append(" : ").append(getMessage()).append("-").append(getCause()).toString();
			} else {
				return getMessage();
			}
		}
	}

}
