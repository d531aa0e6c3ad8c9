/*
 * Runs a web-service request through the base HTTP client and turns its JSON reply into a result
 * message. A status of OK yields a success that carries the content. KO yields an error with the
 * code, extra text and content. Any other status yields a default error. A reply that is not valid
 * JSON, or that lacks the status key, is raised as a query exception.
 */
package com.fentato.labolsadelaliga.ws;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.ws.WSContract.WSResponseFields;
import com.fentato.labolsadelaliga.ws.WSContract.WSStatusFields;
import com.fentato.labolsadelaliga.ws.base.HTTPAdvancedQueryClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WSClient extends HTTPAdvancedQueryClient{

	private static final String TAG = "WSClient";

	public WSClient(Uri uri, int method, Context context) {
		super(uri, method, context);
	}

	public WSClient(Uri uri, int method, Context context, String pid) {
		super(uri, method, context, pid);
	}
	
	public WSClient(Uri uri, int method, Context context, List<NameValuePair> nameValuePairs) {
		super(uri, method, context, nameValuePairs);
	}
	
	public ResultMessage processRequest() throws HTTPAdvancedQueryException {
		ResultMessage result ;
		
		@SuppressWarnings("deprecation")
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
		
		// responseContent is read right after this call, so the request has to be executed first.
		super.executeRequest();
		
		Log.d(TAG, super.toString());
		String responseString = new String(responseContent);
		Log.d(TAG, df.format(new Date()) + " - " + responseString);
		
		try {
			JSONObject wsResponseObject = new JSONObject(responseString);
			// getString throws JSONException when the status key is missing, which leads to the
			// catch below. The other fields use opt methods, which tolerate missing keys.
			if(wsResponseObject.getString(WSResponseFields.RESULTADO).equals(WSStatusFields.OK)){
				result        = new SuccessMessage(wsResponseObject.optString(WSResponseFields.CONTENT));
			}
			else if (wsResponseObject.getString(WSResponseFields.RESULTADO).equals(WSStatusFields.ERROR)){
				result        = new ErrorMessage(wsResponseObject.optInt(WSResponseFields.ERROR_CODE),
						wsResponseObject.optString(WSResponseFields.ERROR_EXTRA),
						wsResponseObject.optString(WSResponseFields.CONTENT));
			}
			else{
				result      = new ErrorMessage();				
			}
		} catch (JSONException e) {
			// Any JSON failure, including a missing status, is reported as code 1 with a fixed
			// message.
			throw new HTTPAdvancedQueryException(1, "Wrong server response");
		}
		return result ;
	}
}
