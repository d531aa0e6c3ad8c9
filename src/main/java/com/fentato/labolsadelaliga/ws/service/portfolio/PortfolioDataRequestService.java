/*
 * Fetches the current user's portfolio from the web service and stores it on the device.
 * processParams loads the session and stops early when the session is not valid. processTask then
 * posts the user id, token and portfolio id, and handleResponse either turns a failed reply into a
 * WSServerException or parses it. Parsing saves a PortFolioEntity through the content resolver,
 * writes the returned portfolio id back into the stored session and hands the team array to
 * SharesTeamsHandler. AppStatus marks a portfolio update as running from onCreate until one of the
 * outcome paths clears it.
 */
package com.fentato.labolsadelaliga.ws.service.portfolio;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.portfolio.PortFolioEntity;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.extra.NetworkUtils;
import com.fentato.labolsadelaliga.ws.WSClient;
import com.fentato.labolsadelaliga.ws.WSContract;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.fentato.labolsadelaliga.ws.base.HTTPAdvancedQueryClient;
import com.fentato.labolsadelaliga.ws.handler.SharesTeamsHandler;
import com.fentato.labolsadelaliga.ws.service.base.WSBaseService;
import com.fentato.labolsadelaliga.ws.service.base.WSServerException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioDataRequestService extends WSBaseService {

	public static final String TAG = "PortfolioDataRequestService";

	/**
	 * Error code used in this class only when the session is invalid; the same value 3500 also
	 * appears in GetOffersRequestService, PublishService and TransactionService.
	 */
	public static final int RESULT_PORTFOLIO_DATA_REQUEST_ERROR = 3500;

	/**
	 * Set in processParams and read by updatePortFolioData, so processParams has to run before
	 * processTask or building the request dereferences null.
	 */
	private UserSession userSession;

	@Override
	public void onCreate() {
		super.onCreate();
		// The in-progress flag is raised as soon as the service is created and is lowered in
		// onRequestSuccess, onRequestError or when there is no valid session.
		AppStatus.setPortfolioUpdateInProgress(true);
	}

	public PortfolioDataRequestService() {
		super("PortfolioDataRequestService");
	}

	@Override
	public boolean processParams(Bundle params) {
		boolean valid = false;
		Log.d(TAG, "processParams");
		userSession = UserEntity.getUserSession(this);
		// The flag is cleared here directly because this path reports through onTaskComplete, not
		// through onRequestSuccess or onRequestError.
		if (!userSession.isValidSession()) {
			AppStatus.setPortfolioUpdateInProgress(false);
			onTaskComplete(false, new ErrorMessage(RESULT_PORTFOLIO_DATA_REQUEST_ERROR), 1000);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Maps each failure to an ErrorMessage. A server-side error keeps the server's own message. A
	 * transport failure becomes no-server-connection when the device is online and no-connection
	 * when it is not. Malformed JSON, including a missing key, becomes wrong-format.
	 */
	@Override
	public ResultMessage processTask() {
		ResultMessage message;
		try {
			updatePortFolioData();
			message = new SuccessMessage();
		} catch (WSServerException err) {
			message = err.getErrorWSMessage();
		} catch (HTTPAdvancedQueryClient.HTTPAdvancedQueryException err) {
			if (NetworkUtils.isOnline(this)) {
				message = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_SERVER_CONNECTION);
			} else {
				message = new ErrorMessage(WSErrors.GENERAL_ERROR_NO_CONNECTION);
			}
		} catch (JSONException err) {
			message = new ErrorMessage(WSErrors.GENERAL_ERROR_WRONG_FORMAT);
		}
		return message;
	}

	@Override
	protected void onRequestSuccess(SuccessMessage successMessage) {
		AppStatus.setPortfolioUpdateInProgress(false);
		// Reached only when updatePortFolioData finished without throwing, so the portfolio is
		// marked updated only after the whole response has been parsed and stored.
		UserEntity.setPortfolioUpdated(this);
		Log.d(TAG, "success");
		onTaskComplete(true, successMessage);
	}

	@Override
	protected void onRequestError(ErrorMessage errorMessage) {
		AppStatus.setPortfolioUpdateInProgress(false);
		Log.d(TAG, "error");
		onTaskComplete(false, errorMessage);
	}

	/**
	 * Every request carries id_user, token and id_bolsa. The id_bolsa sent is the session value,
	 * which processReceivedData later replaces with the one the server returns.
	 */
	private void updatePortFolioData() throws HTTPAdvancedQueryClient.HTTPAdvancedQueryException, JSONException, WSServerException {

        Uri uri = WSContract.WSShares.getPortfolioUri();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair("id_user", String.valueOf(userSession.id)));
        nameValuePairs.add(new BasicNameValuePair("token", userSession.token));

        // Portfolio
        nameValuePairs.add(new BasicNameValuePair("id_bolsa", String.valueOf(userSession.id_portfolio)));

        // Inicializar cliente
        WSClient clienteWS = new WSClient(uri, WSClient.METHOD_POST, this, nameValuePairs);

        // Obtener respuesta del servicio web
        ResultMessage serverMessage = clienteWS.processRequest();
        handleResponse(serverMessage);
    }

    /**
     * A non-success reply is cast to ErrorMessage and a success reply to SuccessMessage; a reply
     * of any other subclass would fail the cast with ClassCastException.
     */
    protected void handleResponse(ResultMessage serverMessage) throws JSONException, WSServerException {
        if (!serverMessage.isSuccess()) {
            // Error de servidor
            throw new WSServerException((ErrorMessage) serverMessage);
        }
        // Procesar texto recibido
        processReceivedData((SuccessMessage) serverMessage);
    }

    /**
     * The steps run in order with no rollback. If a later key is missing, the portfolio saved
     * above stays stored while processTask reports a wrong-format error.
     */
    private void processReceivedData(SuccessMessage successMessage) throws JSONException {

        JSONObject porfolioResponseJSONObject = new JSONObject(successMessage.getContent());

        PortFolioEntity portfolio = new PortFolioEntity();
        portfolio.fromJSON(porfolioResponseJSONObject);
        portfolio.save(getContentResolver());

        // save Id_portfolio in current session
        UserSession userSession = UserEntity.getUserSession(this);
        userSession.id_portfolio = porfolioResponseJSONObject.getLong("id-bolsa");
        userSession.save(this);

        // getJSONArray throws JSONException when 'bolsa' is absent or not an array, and by then
        // the portfolio and session have already been saved.
        JSONArray teamsJSONArray = porfolioResponseJSONObject.getJSONArray("bolsa");

        SharesTeamsHandler sharesTeamsHandler = new SharesTeamsHandler();
        sharesTeamsHandler.parse(teamsJSONArray, getContentResolver());
    }

}
