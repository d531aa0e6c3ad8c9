/*
 * Asks the web service to unlock offers for the current user's portfolio. processParams requires a
 * valid session. processTask posts the user id, token and portfolio id and maps any exception to a
 * connection error. Each request outcome is reported through onTaskComplete before the
 * unlock-in-progress flag in AppStatus is cleared.
 */
package com.fentato.labolsadelaliga.ws.service.shares;

import android.net.Uri;
import android.os.Bundle;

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
import com.fentato.labolsadelaliga.ws.service.base.WSBaseService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UnlockOffersRequestService extends WSBaseService {

    public static final String TAG = "UnlockOffersRequestService";
    /**
     * Reported when the stored session is not valid, before any request is made.
     */
    public static final int RESULT_UNLOCK_OFFERS_ERROR = 3600;
    private UserSession userSession;

    public UnlockOffersRequestService() {
        super("UnlockOffersRequestService");
    }

    @Override
    public boolean processParams(Bundle params) {
        boolean valid = false;
        userSession = UserEntity.getUserSession(this);
        // This path reports through onTaskComplete only; AppStatus is changed only in the two
        // request callbacks below.
        if (!userSession.isValidSession()) {
            onTaskComplete(false, new ErrorMessage(RESULT_UNLOCK_OFFERS_ERROR), 1000);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public ResultMessage processTask() {

        ResultMessage message;

        Uri uri = WSContract.WSShares.getUnlockOffersUri();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair("id_user", String.valueOf(userSession.id)));
        nameValuePairs.add(new BasicNameValuePair("token", userSession.token));

        // Portfolio
        nameValuePairs.add(new BasicNameValuePair("id_bolsa", String.valueOf(userSession.id_portfolio)));

        // Inicializar cliente
        WSClient clienteWS = new WSClient(uri, WSClient.METHOD_POST, this, nameValuePairs);

        // Any exception is treated as a connection failure: no-server-connection when online,
        // no-connection otherwise.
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
        // The flag is cleared after onTaskComplete returns, so anything run synchronously inside
        // that call still sees it set.
        AppStatus.setUnlockOffersInProgress(false);
    }

    @Override
    protected void onRequestError(ErrorMessage errorMessage) {
        onTaskComplete(false, errorMessage, 1000);
        AppStatus.setUnlockOffersInProgress(false);
    }
}
