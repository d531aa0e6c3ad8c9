/*
 * Ends the current session on the server and then clears it on the device. processParams loads the
 * stored UserSession; when it is not valid, there is nothing to log out, so it reports success at
 * once and returns false. Otherwise processTask POSTs the session's user id and token. A
 * successful reply clears the local session, while an error leaves it in place and forwards the
 * error message unchanged.
 */
package com.fentato.labolsadelaliga.ws.service.user;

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

public class UserLogoutService extends WSBaseService {
    public static final String TAG = "UserLogoutService";

    private UserSession userSession;

    public UserLogoutService() {
        super(TAG);
    }

    @Override
    public boolean processParams(Bundle requestParams) {
        boolean result = true;

        // Kept in a field because processTask reads the id and token from it.
        userSession = UserEntity.getUserSession(this);

        // no valid session: nothing to log out, report success
        if (userSession.isValidSession() == false) {
            onTaskComplete(true, new SuccessMessage(), 1000);
            result = false;
        }

        return result;
    }

    @Override
    public ResultMessage processTask() {
        Uri uri = WSContract.WSUser.getLogoutUri();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("id_user", String
                .valueOf(userSession.id)));
        nameValuePairs.add(new BasicNameValuePair("token", userSession.token));

        WSClient clienteWS = new WSClient(uri,
                WSClient.METHOD_POST, this, nameValuePairs);

        ResultMessage result = null;
        try {
            result = clienteWS.processRequest();
        } catch (Exception e) {
            e.printStackTrace();

            // different error code depending on whether the device is online
            result = (NetworkUtils.isOnline(this)) ? new ErrorMessage(WSErrors.GENERAL_ERROR_NO_SERVER_CONNECTION)
                    : new ErrorMessage(WSErrors.GENERAL_ERROR_NO_CONNECTION);
        }

        return result;
    }

    @Override
    protected void onRequestSuccess(SuccessMessage successMessage) {
        // The local session is cleared only after the server has accepted the logout.
        UserEntity.cleanUserSession(this);

        onTaskComplete(true, new SuccessMessage(), 1000);
    }

    @Override
    protected void onRequestError(ErrorMessage errorMessage) {
        // Unlike the other user services, the incoming message is passed on as it is rather than
        // rebuilt from its error code, and the session is not cleared.
        onTaskComplete(false, errorMessage,
                1000);
    }
}
