/*
 * Background service that asks the server to withdraw a set of the user's offers. processParams
 * reads the offer ids from the bundle and completes early with an error when the session is
 * invalid. processTask posts the user id, token, portfolio and one id_oferta_e per offer. The base
 * class routes the reply to the success or error callback, and both callbacks finish the task.
 */
package com.fentato.labolsadelaliga.ws.service.myTransactions;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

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

public class MyTransactionsRemoveOffers extends WSBaseService {

	/**
	 * Error code for an invalid session, reported without sending any request.
	 */
	public static final int RESULT_MY_TRANSACTIONS_REMOVE_OFFERS_ERROR = 5600;

	private UserSession userSession;
	/**
	 * Set by processParams from PARAM_OFFERS_IDS and read in processTask. It stays null when the
	 * bundle is null.
	 */
	private ArrayList<String> offersIds;
	
	public static final String PARAM_OFFERS_IDS = "param_offers_ids";
	
	public static final String TAG = "MyTransactionsRemoveOffers";

	public MyTransactionsRemoveOffers() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public boolean processParams(Bundle parameters) {
		// Checks parameters
		boolean processTask = true;
		Log.d(TAG, "processParams");
		userSession = UserEntity.getUserSession(this);

		if (parameters != null) {
			offersIds = parameters.getStringArrayList(PARAM_OFFERS_IDS);
		}

		if (!userSession.isValidSession()) {
			ErrorMessage errorMessage = new ErrorMessage(
					RESULT_MY_TRANSACTIONS_REMOVE_OFFERS_ERROR);
			this.onTaskComplete(false, errorMessage, 1000);
			processTask = false;
		}

		return processTask;
	}

	@Override
	public ResultMessage processTask() {
		// The actual process
		
		
		Uri webserviceUri = WSContract.WSMyTransactions.getMyTransactionsRemoveOffersUri();

		// Capacity 10 is only a starting size; the list grows with the number of offers.
		List<NameValuePair> params = new ArrayList<NameValuePair>(10);

		params.add(new BasicNameValuePair("id_user",
				String.valueOf(userSession.id)));

		params.add(new BasicNameValuePair("token",
				userSession.token));

		
		params.add(new BasicNameValuePair("id_bolsa",
				String.valueOf(userSession.id_portfolio)));
		
		// The same key is repeated for each id. For example, two offers add id_oferta_e twice
		// after the three base parameters, and an empty list sends only the base parameters.
		for (int i = 0; i < offersIds.size(); ++i) {
			params.add(new BasicNameValuePair(
					"id_oferta_e", offersIds.get(i)));
		}

		WSClient clienteWS = new WSClient(webserviceUri, WSClient.METHOD_POST, this, params);

		ResultMessage result;

		// Any exception from the request, not only transport errors, is reported as a connection
		// problem, split by whether the device is online.
		try {

			result = clienteWS.processRequest();

		} catch (Exception e1) {
			e1.printStackTrace();
			if (NetworkUtils.isOnline(this)) {
				result = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_SERVER_CONNECTION);
			} else {
				result = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_CONNECTION);
			}
		}

		return result;
	}

	@Override
	protected void onRequestSuccess(SuccessMessage result) {

		// Both outcomes complete the task with the same 1000 passed to onTaskComplete. Unlike the
		// data service, no AppStatus flags are changed here.
		onTaskComplete(true, result, 1000);

	}

	@Override
	protected void onRequestError(ErrorMessage errorMessage) {
		// Nothing to be done here
		onTaskComplete(false, errorMessage, 1000);
	}

}
