/*
 * Logs a user in with a username or email and a password, and stores the resulting session.
 * processParams reads the saved language setting, takes the credentials from the bundle and
 * fetches the device's push registration id. It ends the task early through onTaskComplete when
 * any of these is empty. processTask sends the values as a POST. onRequestSuccess turns the reply
 * into a valid, saved UserSession and marks user data as updated, while onRequestError clears the
 * stored session before passing on the error code.
 */
package com.fentato.labolsadelaliga.ws.service.user;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.user.AccountConfiguration;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.entities.user.UserSession;
import com.fentato.labolsadelaliga.extra.NetworkUtils;
import com.fentato.labolsadelaliga.notifications.GcmTools;
import com.fentato.labolsadelaliga.ws.WSClient;
import com.fentato.labolsadelaliga.ws.WSContract;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.fentato.labolsadelaliga.ws.service.base.WSBaseService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Service que obtiene la sesion de un usuario en base a un username o email y
 * un password.
 * 
 */
public class UserLoginService extends WSBaseService {
    public static final String TAG = "UserLoginService";

    /**
     * Bundle keys for the login name, which may be a username or an email, and for the password.
     */
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "password";

    private String username;
    private String password;
    private String platform;
    private String notificationId;
    private String idioma;

    public UserLoginService() {
        super(TAG);
    }

    @Override
    public boolean processParams(Bundle requestParams) {
        Log.d(TAG, "processParams");

        AccountConfiguration accountConfiguration = new AccountConfiguration(this);
        // The language is sent as the decimal text of the stored long, so 3 becomes "3".
        this.idioma = String.valueOf(accountConfiguration.userLanguage);

        boolean result = true;

        if (requestParams != null) {
            // Only the username is trimmed: " abc " is sent as "abc", while spaces in a password
            // are kept.
            this.username = requestParams.getString(PARAM_USERNAME).trim();
            this.password = requestParams.getString(PARAM_PASSWORD);
            this.platform = "android";
            this.notificationId = (new GcmTools(this)).getRegistrationId();

            // An empty username, password or push registration id ends the task here with
            // LOGIN_ERROR_PARAMETER_MISSING, and returning false tells the caller of processParams
            // that the parameters were rejected.
            if (username.equals("") || password.equals("")
                    || notificationId.equals("")) {
                onTaskComplete(false,
                        new ErrorMessage(WSErrors.LOGIN_ERROR_PARAMETER_MISSING, null),
                        1000);
                result = false;
            }
        } else {
            // Without a bundle there are no credentials at all, so the same missing-parameter
            // error is reported.
            onTaskComplete(false,
                    new ErrorMessage(WSErrors.LOGIN_ERROR_PARAMETER_MISSING, null),
                    1000);
            result = false;
        }

        return result;
    }

    @Override
    public ResultMessage processTask() {
        Uri uri = WSContract.WSUser.getLoginUri();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("user", this.username));
        nameValuePairs.add(new BasicNameValuePair("pass", this.password));
        // The platform value is always "android", set in processParams.
        nameValuePairs.add(new BasicNameValuePair("plataforma", this.platform));
        nameValuePairs.add(new BasicNameValuePair("deviceId",
                this.notificationId));

        nameValuePairs.add(new BasicNameValuePair("idioma", idioma));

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
        UserSession userSession = UserEntity.getUserSession(this);

        try {
            JSONObject jsonObject = new JSONObject(successMessage.getContent());

            // Fields are filled from id_usuario, token and id_bolsa; if any is missing or
            // mistyped, the exception skips save and setUserDataUpdated and the reply is reported
            // as GENERAL_ERROR_WRONG_FORMAT.
            userSession.id = jsonObject.getLong("id_usuario");
            userSession.token = jsonObject.getString("token");
            userSession.id_portfolio = jsonObject.getLong("id_bolsa");
            userSession.validSession = true;
            userSession.save(this);

            UserEntity.setUserDataUpdated(this);

            onTaskComplete(true, new SuccessMessage());
        } catch (Exception e) {
            onTaskComplete(false,
                    new ErrorMessage(
                            WSErrors.GENERAL_ERROR_WRONG_FORMAT, null));
        }
    }

    @Override
    protected void onRequestError(ErrorMessage errorMessage) {
        // A rejected or failed login request clears the stored session, whereas a reply that fails
        // to parse in onRequestSuccess does not call cleanUserSession.
        UserEntity.cleanUserSession(this);
        onTaskComplete(
                false,
                new ErrorMessage(errorMessage.getErrorCode(),
                        null));
    }
}
