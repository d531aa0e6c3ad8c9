package com.fentato.labolsadelaliga.ws.base;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Clase util para asignar lo arreglos de datos a enviar por el metodo POST
 */
public class HTTPPostData {

	/**
	 * May be null when built from a null list. add() would then throw, while isEmpty() treats it
	 * as empty.
	 */
	private List<NameValuePair> nameValuePairs;

	public HTTPPostData() {
		nameValuePairs = new ArrayList<NameValuePair>();
	}

	public HTTPPostData(List<NameValuePair> pairs) {
		nameValuePairs = pairs;
	}

	/**
	 * Agrega pares de nombres y valores a un arreglo NameValuePair,
	 * si value es null no se agrega a la estructura
	 * 
	 * @param name
	 * @param value
	 */
	public void add(String name, String value) {
		// A null value leaves the name out of the form entirely instead of sending it empty.
		if (value != null) {
			nameValuePairs.add(new BasicNameValuePair(name, value));
		}
	}

	public UrlEncodedFormEntity buildPostFormEntity() throws UnsupportedEncodingException {
		// No charset is given here, unlike in buildPostString, so the entity uses the HttpClient
		// default encoding and not UTF-8.
		return new UrlEncodedFormEntity(nameValuePairs);
	}

	public boolean isEmpty() {
		return nameValuePairs == null || nameValuePairs.size() == 0;
	}

	/**
	 * Creates a String by joining an NameValue array in this format
	 * name=value&name2=value2.
	 */
	public String buildPostString() {
		String postData = "";
		try {
			InputStream postDataStream = new UrlEncodedFormEntity(nameValuePairs,"utf-8").getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(postDataStream));
			StringBuilder sb = new StringBuilder();
			String line = null;
			// readLine removes line breaks, but encoded form data has none, so the text is not
			// changed.
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			postData = sb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
		return postData;
	}

	@Override
	public String toString() {
		return buildPostString();
	}
}
