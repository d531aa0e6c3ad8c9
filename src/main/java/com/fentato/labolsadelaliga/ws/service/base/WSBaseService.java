/*
 * Base for intent services that talk to the web service. It takes the server's result, saves any
 * new session token the result carries, and passes the message to onRequestSuccess or
 * onRequestError according to its success flag. Subclasses supply those two hooks.
 */
package com.fentato.labolsadelaliga.ws.service.base;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.service.BaseIntentService;

public abstract class WSBaseService extends BaseIntentService {
	public static final String ERROR_CODE = "error_code";
	public static final String ERROR_EXTRA = "error_extra";
	public static final String SUCCESS = "success";

	public WSBaseService(String serviceName) {
		super(serviceName);
	}

	/**
	 * this method is to be final, to avoid overriding
	 */

	@Override
	protected final void processResponse(ResultMessage serverMessage) {

		// A missing message is reported as an error with code 1. No token or success handling
		// runs.
		if (serverMessage == null) {
			onRequestError(new ErrorMessage(1));
			return;
		}
		String token = serverMessage.token;

		// A non-empty token replaces the stored one. The session is read, updated and saved, then
		// set as the current session so later requests send the new token.
		if (token != null && !token.isEmpty()) {
			UserSession userSession = UserEntity.getUserSession(this);

			userSession.token = token;

			userSession.save(this);

			// UPDATE USER SESSION
			UserEntity.setUserSession(userSession);
		}

		// isSuccess decides the cast. A message that claims success must be a SuccessMessage and
		// any other must be an ErrorMessage, or the cast throws ClassCastException.
		if (serverMessage.isSuccess()) {
			SuccessMessage succesMsg = (SuccessMessage) serverMessage;
			onRequestSuccess(succesMsg);
		} else {
			ErrorMessage errorMsg = (ErrorMessage) serverMessage;
			onRequestError(errorMsg);
		}
	}
}
