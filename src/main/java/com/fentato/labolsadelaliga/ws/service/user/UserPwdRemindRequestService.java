/*
 * Asks the server to send a password reminder to an email address; nothing in the reply body is
 * used, so the result type is Void.
 */
package com.fentato.labolsadelaliga.ws.service.user;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPwdRemindRequestService extends
		HTTPSimpleClientBase<Void> {

	public interface UserPwdRemindRequestCallback extends
			Callback<Void> {

	}

	public UserPwdRemindRequestService(final Context context,
			final UserPwdRemindRequestCallback callback) {
		super(context, callback);
	}

	public void startRequest(final String email) {
		initParam();
		
		addParam("mail", email);
		
		call("w.app.OlvidoContrasena");
	}
	
	@Override
	protected Void processReceivedData(final JSONObject json) throws JSONException {
		// Nothing is read from the reply, so the result is always null.
		return null;
	}
}
