/*
 * Sends an authenticated request to join a challenge by its name and password. No data is read
 * from the reply, so processReceivedData returns null.
 */
package com.fentato.labolsadelaliga.ws.service.challenge;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeJoinRequestService extends
        HTTPSimpleClientBase<Void> {


    public ChallengeJoinRequestService(Context context, ChallengeJoinRequestCallback observer) {
        super(context, observer);
    }



    /**
     * Parameters are built in a fixed order: initParam, then addParamAuth, then the challenge
     * fields. call then sends them to the join method.
     */
    public void startRequest(String nombre, String pwd) {
        initParam();
        addParamAuth();

        addParam("nombre", nombre);
        addParam("pass", pwd);

        call("j.app.misretos.Unir");
    }



    @Override
    protected Void processReceivedData(JSONObject response) throws JSONException {
        return null;
    }


    public interface ChallengeJoinRequestCallback extends Callback<Void>{}
}
