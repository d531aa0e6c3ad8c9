/*
 * Background service that downloads either the user's pending offers or their transaction history
 * of one type, and stores the result through HistoricTransactionsHandler. processParams reads the
 * mode and type, raises the matching in-progress flag in AppStatus, and stops early when the
 * session is invalid. processTask builds the POST request and turns each kind of failure into an
 * ErrorMessage. The base class then routes the result to onRequestSuccess or onRequestError, which
 * lower the flags and, on success, record the update in UserEntity.
 */
package com.fentato.labolsadelaliga.ws.service.myTransactions;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.extra.NetworkUtils;
import com.fentato.labolsadelaliga.ws.WSClient;
import com.fentato.labolsadelaliga.ws.WSContract;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.fentato.labolsadelaliga.ws.base.HTTPAdvancedQueryClient;
import com.fentato.labolsadelaliga.ws.handler.HistoricTransactionsHandler;
import com.fentato.labolsadelaliga.ws.service.base.WSBaseService;
import com.fentato.labolsadelaliga.ws.service.base.WSServerException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTransactionsDataRequestService extends WSBaseService {

	/**
	 * Error code reported when the session is invalid, before any request is sent.
	 */
	public static final int RESULT_MY_TRANSACTIONS_DATA_REQUEST_ERROR = 5500;

	/**
	 * Bundle keys: PARAM_PENDING chooses offers over history, and PARAM_TYPE names the history
	 * type. PARAM_TEAM_ID is not read by this class.
	 */
	public static final String PARAM_PENDING = "param_pending";
	public static final String PARAM_TYPE = "param_type";
	public static final String PARAM_TEAM_ID = "param_team_id";

	/**
	 * These fields are filled by processParams and read later by processTask and the callbacks, so
	 * processParams must run first.
	 */
	private UserSession userSession;

	private String type;
	private int idTeam = -1;
	private boolean pending;

	public static final String TAG = "MyTransactionsDataRequestService";

	public MyTransactionsDataRequestService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public boolean processParams(Bundle parameters) {
		// Check parameters

		boolean processTask = true;
		Log.d(TAG, "processParams");
		userSession = UserEntity.getUserSession(this);
		if (parameters != null) {
			// getBoolean returns false for a missing key, so a bundle without PARAM_PENDING
			// requests history.
			pending = parameters.getBoolean(PARAM_PENDING);
			// The matching in-progress flag is raised here; onRequestSuccess and onRequestError
			// lower it again.
			if (!pending) {
				AppStatus.setMyTransactionsUpdateInProgress(true);
				type = parameters.getString(PARAM_TYPE);
			}
			else {
				AppStatus.setMyPendingTransactionsUpdateInProgress(true);
			}
		}

		// On an invalid session the flags are lowered and the task completes with the error,
		// passing 1000 to onTaskComplete. processTask is then skipped because false is returned.
		// If the bundle was null, type stays null.
		if (!userSession.isValidSession()) {
			AppStatus.setMyPendingTransactionsUpdateInProgress(false);
			AppStatus.setMyHistoricTransactionsUpdateInProgress(false, type);
			ErrorMessage errorMessage = new ErrorMessage(
					RESULT_MY_TRANSACTIONS_DATA_REQUEST_ERROR);
			this.onTaskComplete(false, errorMessage, 1000);
			processTask = false;
		}

		return processTask;
	}

	@Override
	public ResultMessage processTask() {
		// The actual process

		ResultMessage result;

		// Each failure becomes an error result. A server error keeps the server's own message. A
		// transport failure is split by whether the device is online: offline gives
		// GENERAL_ERROR_NO_CONNECTION, online gives GENERAL_ERROR_NO_SERVER_CONNECTION. Bad JSON
		// gives GENERAL_ERROR_WRONG_FORMAT.
		try {
			// Update my transactions data
			updateMyTransactionsData();
			result = new SuccessMessage();
		} catch (WSServerException e) {
			// Server error
			result = e.getErrorWSMessage();

		} catch (HTTPAdvancedQueryClient.HTTPAdvancedQueryException e) {
			if (NetworkUtils.isOnline(this)) {
				result = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_SERVER_CONNECTION);
			} else {
				result = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_CONNECTION);
			}
		} catch (JSONException e) {
			result = new ErrorMessage(WSErrors.GENERAL_ERROR_WRONG_FORMAT);
		}

		return result;
	}

	@Override
	protected void onRequestSuccess(SuccessMessage result) {

		// Lowers only the flags for the mode chosen in processParams and marks that data as
		// updated before completing.
		if (!pending) {
			AppStatus.setMyTransactionsUpdateInProgress(false);
			AppStatus.setMyHistoricTransactionsUpdateInProgress(false, type);
			UserEntity.setMyHistoricTransactionsUpdated(this, type);
		} else {
			AppStatus.setMyPendingTransactionsUpdateInProgress(false);
			UserEntity.setMyPendingTransactionsUpdated(this);
		}
		Log.d(TAG, "success");
		onTaskComplete(true, result);
	}

	@Override
	protected void onRequestError(ErrorMessage errorMessage) {
		// Nothing to be done here, only force app status to non-updating
		AppStatus.setMyTransactionsUpdateInProgress(false);
		// Both history flags are lowered whatever the mode. The pending flag is lowered only when
		// this run was for offers.
		AppStatus.setMyHistoricTransactionsUpdateInProgress(false, type);
		if (pending) {
			AppStatus.setMyPendingTransactionsUpdateInProgress(false);
		}
		Log.d(TAG, "error");
		onTaskComplete(false, errorMessage);
	}

	// -------------------------------------------------------------------------

	private void updateMyTransactionsData() throws HTTPAdvancedQueryClient.HTTPAdvancedQueryException,
			JSONException, WSServerException {

		Uri webserviceUri;
		// The endpoint depends on the mode: the pending-offers URI or the history URI.
		if (pending) {
			webserviceUri = WSContract.WSMyTransactions.getMyPendingTransactionsUri();
		} else {
			webserviceUri = WSContract.WSMyTransactions.getMyTransactionsUri();
		}

		// The base parameters identify the user, the session token and the portfolio (id_bolsa).
		// The capacity of 3 is only a starting size; the list grows when filtro or tipo is added.
		List<NameValuePair> params = new ArrayList<NameValuePair>(3);

		params.add(new BasicNameValuePair("id_user",
				String.valueOf(userSession.id)));

		params.add(new BasicNameValuePair("token",
				userSession.token));

		params.add(new BasicNameValuePair("id_bolsa",
				String.valueOf(userSession.id_portfolio)));

		// idTeam is never set, so it stays -1 and "filtro" is not sent.
		if (idTeam != -1) {
			params.add(new BasicNameValuePair(
					"filtro",
					String.valueOf(idTeam)));
		}
		// History requests add tipo. String.valueOf turns a null type into the text "null".
		if (!pending) {
			params.add(new BasicNameValuePair(
					"tipo", String.valueOf(type)));
		}

		WSClient myClient = new WSClient(webserviceUri, WSClient.METHOD_POST, this, params);

		ResultMessage serverMessage = myClient.processRequest();

		handleResponse(serverMessage);
	}

	protected void handleResponse(ResultMessage serverMessage)
			throws JSONException, WSServerException {

		// An error reply is thrown as WSServerException so that processTask returns the server's
		// ErrorMessage. A success reply is parsed.
		if (!serverMessage.isSuccess()) {
			throw new WSServerException((ErrorMessage) serverMessage);
		} else {
			processReceivedData((SuccessMessage) serverMessage);
		}
	}

	private void processReceivedData(SuccessMessage serverMessage)
			throws JSONException {

		// The content must be a JSON object holding ofertas for pending offers or movimientos for
		// history. A missing key throws JSONException, which processTask reports as a format
		// error.
		JSONObject transactionsJSONObject = new JSONObject(
				serverMessage.getContent());
		JSONArray transactions;
		if (pending) {
			// Get OFERTAS (offers) part from JSON object
			transactions = transactionsJSONObject.getJSONArray("ofertas");

		} else {
			// Get MOVIMIENTOS (transactions) part from JSON object
			transactions = transactionsJSONObject.getJSONArray("movimientos");
		}
		// The handler receives the same mode and type as the request and writes the parsed array
		// through the content resolver.
		HistoricTransactionsHandler handler = new HistoricTransactionsHandler(
				pending, type);
		handler.parse(transactions, this.getContentResolver());

	}

}
