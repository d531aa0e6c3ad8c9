/*
 * Publishes an offer for a team on the web service. processParams copies team, type, quantity,
 * price and a days/hours/minutes duration from the bundle. processTask swaps the type code, posts
 * everything with the user's id, token and portfolio id, and reports the reply or a connection
 * error through onTaskComplete.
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

public class PublishService extends WSBaseService {

	public static final String TAG = "PublishService";
	public static final String PARAM_TEAM_ID = "idTeam";
	public static final String PARAM_PUBLISH_TYPE = "publishType";
	public static final String PARAM_PUBLISH_NUMBER = "publishNumber";
	public static final String PARAM_PUBLISH_PRICE = "publishPrice";

	public static final String PARAM_PUBLISH_DAYS = "publishDays";
	public static final String PARAM_PUBLISH_HOURS = "publishHours";
	public static final String PARAM_PUBLISH_MINUTES = "publishMinutes";

	public static final int RESULT_GET_OFFERS_ERROR = 3500;

	private UserSession userSession;

	private long idTeam;
	private String type;
	private int number;
	private double price;
	/**
	 * The duration parts are kept as strings and sent without parsing, so their format is whatever
	 * the caller put in the bundle.
	 */
	private String days;
	private String hours;
	private String minutes;

	public PublishService() {
		super("PublishService");
	}

	@Override
	public boolean processParams(Bundle params) {
		boolean valid = false;
		userSession = UserEntity.getUserSession(this);
		// Only a null bundle is rejected; absent numeric keys read as 0 and absent string keys as
		// null.
		if (params != null) {
			idTeam = params.getLong(PARAM_TEAM_ID);
			type = params.getString(PARAM_PUBLISH_TYPE);
			number = params.getInt(PARAM_PUBLISH_NUMBER);
			price = params.getDouble(PARAM_PUBLISH_PRICE);
			days = params.getString(PARAM_PUBLISH_DAYS);
			hours = params.getString(PARAM_PUBLISH_HOURS);
			minutes = params.getString(PARAM_PUBLISH_MINUTES);

			valid = true;
		} else {

			onTaskComplete(false, new ErrorMessage(RESULT_GET_OFFERS_ERROR, null));
		}
		return valid;
	}

	@Override
	public ResultMessage processTask() {

        ResultMessage message;
		// The type code is inverted before sending: 'v' is sent as 'c', and every other value, 'c'
		// included, is sent as 'v'. type must be non-null here, or equals throws
		// NullPointerException. The field itself is overwritten, so any later read sees the
		// inverted code.
		if (type.equals("v")) {

			type = "c";
		} else {

			type = "v";
		}

		Uri uri = WSContract.WSShares.getPublishUri();

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
		nameValuePairs.add(new BasicNameValuePair("id_user", String.valueOf(userSession.id)));
		nameValuePairs.add(new BasicNameValuePair("token", userSession.token));

		// Portfolio
		nameValuePairs.add(new BasicNameValuePair("id_bolsa", String.valueOf(userSession.id_portfolio)));

		nameValuePairs.add(new BasicNameValuePair("id_equipo", String.valueOf(idTeam)));
		// Numbers are sent in Java's default text form, e.g. price 12.5 as '12.5', a whole price 3
		// as '3.0' and quantity 10 as '10'.
		nameValuePairs.add(new BasicNameValuePair("precio", String.valueOf(price)));
		nameValuePairs.add(new BasicNameValuePair("cantidad", String.valueOf(number)));
        nameValuePairs.add(new BasicNameValuePair("tipo", String.valueOf(type)));

		// String.valueOf turns a null part into the text 'null', so a missing duration key is sent
		// as that word.
		nameValuePairs.add(new BasicNameValuePair("d", String.valueOf(days)));
		nameValuePairs.add(new BasicNameValuePair("h", String.valueOf(hours)));
		nameValuePairs.add(new BasicNameValuePair("m", String.valueOf(minutes)));
		// Inicializar cliente
		WSClient clienteWS = new WSClient(uri, WSClient.METHOD_POST, this, nameValuePairs);

        // Any exception from the request becomes a connection error, chosen by whether the device
        // is online.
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
