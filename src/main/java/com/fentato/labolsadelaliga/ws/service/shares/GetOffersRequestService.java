/*
 * Fetches the offers for one team from the web service and passes the server's reply on unchanged.
 * processParams reads the team id and transaction type from the bundle and loads the session.
 * processTask posts them with the user id, token and portfolio id, turning any exception into a
 * connection error. Both outcomes are reported through onTaskComplete with the extra argument
 * 1000.
 */
package com.fentato.labolsadelaliga.ws.service.shares;

import android.net.Uri;
import android.os.Bundle;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.extra.NetworkUtils;
import com.fentato.labolsadelaliga.ws.WSClient;
import com.fentato.labolsadelaliga.ws.WSContract;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.fentato.labolsadelaliga.ws.service.base.WSBaseService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetOffersRequestService extends WSBaseService {


	public static final String TAG = "GetOffersRequestService";
	public static final String PARAM_TEAM_ID = "idTeam";
	public static final String PARAM_TRANSACTION_TYPE = "transactionType";

	public static final int RESULT_GET_OFFERS_ERROR = 3500;

	private UserSession userSession;

	private long idTeam;
	private String type;

	public GetOffersRequestService() {
		super("GetOffersRequestService");
	}

	@Override
	public boolean processParams(Bundle params) {
		boolean valid = false;
		userSession = UserEntity.getUserSession(this);
		// Only a null bundle is rejected. Missing keys fall back to Bundle defaults, so the team
		// id becomes 0 and the type null, and the session is not checked for validity.
		if (params != null) {
			idTeam = params.getLong(PARAM_TEAM_ID);
			type = params.getString(PARAM_TRANSACTION_TYPE);
			valid = true;
		} else {

			onTaskComplete(false, new ErrorMessage(RESULT_GET_OFFERS_ERROR, null));
		}
		return valid;
	}

	@Override
	public ResultMessage processTask() {

        ResultMessage message;

		Uri uri = WSContract.WSShares.getOffersUri();

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		nameValuePairs.add(new BasicNameValuePair("id_user", String.valueOf(userSession.id)));
		nameValuePairs.add(new BasicNameValuePair("token", userSession.token));

		// Portfolio
		nameValuePairs.add(new BasicNameValuePair("id_bolsa", String.valueOf(userSession.id_portfolio)));

		nameValuePairs.add(new BasicNameValuePair("id_equipo", String.valueOf(idTeam)));

        // The type is sent exactly as it came from the bundle, with no mapping.
        nameValuePairs.add(new BasicNameValuePair("tipo", type));

		// Inicializar cliente
		WSClient clienteWS = new WSClient(uri, WSClient.METHOD_POST, this, nameValuePairs);

        try {
            message = clienteWS.processRequest();
        } catch (Exception err) {
            err.printStackTrace();
            if (NetworkUtils.isOnline(this)) {
                message = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_SERVER_CONNECTION);
            } else {
                message = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_CONNECTION);
            }
        }

		return message;
	}

	@Override
	protected void onRequestSuccess(SuccessMessage successMessage) {
		onTaskComplete(true, successMessage, 1000);
	}

	@Override
	protected void onRequestError(ErrorMessage errorMessage) {
		onTaskComplete(false, errorMessage, 1000);
	}
}
