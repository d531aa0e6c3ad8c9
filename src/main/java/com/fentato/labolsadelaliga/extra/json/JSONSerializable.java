/*
 * Contract for objects that fill their state from a JSONObject and write it back into one.
 */
package com.fentato.labolsadelaliga.extra.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONSerializable {
	public void fromJSON(JSONObject json) throws JSONException;

	public JSONObject toJSON(JSONObject json) throws JSONException;
}
