/*
 * Sends a buy or sell order for a team to the web service. processParams reads the team id, type,
 * quantity and price from the bundle and loads the session. processTask picks the endpoint from
 * the type and posts the order with the user id, token and portfolio id. It then reports either
 * the server reply or a connection error through onTaskComplete.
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

public class TransactionService  extends WSBaseService  {

    public static final String TAG =     "TransactionService";
    public static final String PARAM_TEAM_ID = "idTeam";
    public static final String PARAM_TRANSACTION_TYPE = "transactionType";
    public static final String PARAM_TRANSACTION_NUMBER = "transactionNumber";
    public static final String PARAM_TRANSACTION_PRICE = "transactionPrice";

    /**
     * Returned only when the bundle is null; GetOffersRequestService and PublishService use the
     * same value.
     */
    public static final int RESULT_GET_OFFERS_ERROR = 3500;

    private UserSession userSession;

    private long idTeam;
    private String type;
    private int number;
    private double price;

    public TransactionService() {
        super("TransactionService");
    }

    @Override
    public boolean processParams(Bundle params) {
        boolean valid = false;
        userSession = UserEntity.getUserSession(this);
        // Only a null bundle fails. Missing keys give 0 for team, quantity and price and null for
        // the type, and the session is not checked for validity.
        if(params != null) {
            idTeam = params.getLong(PARAM_TEAM_ID);
            type = params.getString(PARAM_TRANSACTION_TYPE);
            number = params.getInt(PARAM_TRANSACTION_NUMBER);
            price = params.getDouble(PARAM_TRANSACTION_PRICE);

            valid = true;
        } else {

            onTaskComplete(false, new ErrorMessage(RESULT_GET_OFFERS_ERROR, null));
        }
        return valid;
    }

    @Override
    public ResultMessage processTask() {

        ResultMessage message;

        Uri uri;


        // Type 'v' routes to the buy endpoint and any other value, for example 'c', to the sell
        // endpoint. The type itself is not sent, and a null type throws NullPointerException here.
        if(type.equals("v")) {

            uri = WSContract.WSShares.getBuyUri();
        } else {

            uri = WSContract.WSShares.getSellUri();
        }


        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
        nameValuePairs.add(new BasicNameValuePair("id_user", String.valueOf(userSession.id)));
        nameValuePairs.add(new BasicNameValuePair("token", userSession.token));

        // Portfolio
        nameValuePairs.add(new BasicNameValuePair("id_bolsa", String.valueOf(userSession.id_portfolio)));

        nameValuePairs.add(new BasicNameValuePair("id_equipo", String.valueOf(idTeam)));
        // Price and quantity use Java's default text form, e.g. 2.75 as '2.75' and 4 as '4'.
        nameValuePairs.add(new BasicNameValuePair("precio", String.valueOf(price)));
        nameValuePairs.add(new BasicNameValuePair("cantidad", String.valueOf(number)));

        // Inicializar cliente
        WSClient clienteWS = new WSClient(uri, WSClient.METHOD_POST, this, nameValuePairs);

        // Any exception from the request becomes a connection error: no-server-connection when the
        // device is online, no-connection otherwise.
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
