/*
 * Sends an authenticated request to leave the challenge with the given id. The reply carries
 * nothing needed, so processReceivedData returns null.
 */
package com.fentato.labolsadelaliga.ws.service.challenge;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeLeaveRequestService extends
        HTTPSimpleClientBase<Void> {


    public ChallengeLeaveRequestService(Context context, ChallengeLeaveRequestCallback observer) {
        super(context, observer);
    }



    public void startRequest(int id_reto) {
        initParam();
        addParamAuth();

        // The id goes out as id_reto, with no check that it is positive.
        addParam("id_reto", id_reto);

        call("j.app.misretos.Salir");
    }



    @Override
    protected Void processReceivedData(JSONObject response) throws JSONException {
        return null;
    }


    public interface ChallengeLeaveRequestCallback extends Callback<Void>{}
}
