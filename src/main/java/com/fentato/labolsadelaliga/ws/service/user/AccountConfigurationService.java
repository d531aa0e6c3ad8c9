/*
 * Fetches the signed-in user's account settings from the web service and stores them on the
 * device. processParams loads the stored UserSession and takes an optional list of extra request
 * pairs from the bundle. processTask then adds the session's user id, token and portfolio id to
 * that list and POSTs it, so processParams must run first or the session is null. onRequestSuccess
 * fills and saves an AccountConfiguration from the reply, while onRequestError passes on only the
 * error code.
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
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePair;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;
import com.fentato.labolsadelaliga.ws.WSClient;
import com.fentato.labolsadelaliga.ws.WSContract;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.fentato.labolsadelaliga.ws.service.base.WSBaseService;

import org.json.JSONObject;

/**
 * Service to obtain the account configuration data based on the UserSession
 *
 */
public class AccountConfigurationService extends WSBaseService {
	public static final String TAG = "AccountConfigurationService";

	/**
	 * Bundle key under which callers can place a ParcelableNameValuePairList of extra request
	 * fields.
	 */
	public static String NAME_VALUE_PAIR_DATA = "UserRegisterService_name_value_pair_data";
	private ParcelableNameValuePairList nameValuePairData;
	private UserSession userSession;

    public AccountConfigurationService() {
        super(TAG);
    }

	@Override
	public boolean processParams(Bundle requestParams) {
		Log.d(TAG, "processParams");

		// Kept in a field because processTask reads the id, token and portfolio id from it.
		userSession = UserEntity.getUserSession(this);

		boolean result = true;

		// A null bundle or an absent key leaves nameValuePairData null; processTask then creates
		// an empty list, so this method always returns true.
		if (requestParams != null) {
            nameValuePairData = requestParams.getParcelable(NAME_VALUE_PAIR_DATA);
		}

		return result;
	}

	@Override
	public ResultMessage processTask() {
        Uri uri = WSContract.WSUser.getAccountConfigurationUri();

        // The session pairs go after any pairs the caller supplied, in the list taken from the
        // bundle, so calling processTask again would append them a second time.
        if (this.nameValuePairData == null) {
            this.nameValuePairData = new ParcelableNameValuePairList();
        }

		this.nameValuePairData.add(new ParcelableNameValuePair("id_user", String
				.valueOf(userSession.id)));
		this.nameValuePairData
				.add(new ParcelableNameValuePair("token", userSession.token));
        this.nameValuePairData
                .add(new ParcelableNameValuePair("id_bolsa", String
                        .valueOf(userSession.id_portfolio)));

		WSClient clienteWS = new WSClient(uri,
				WSClient.METHOD_POST, this, this.nameValuePairData.getList());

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
        AccountConfiguration accountConfiguration = new AccountConfiguration(this);

        try {
            // A missing key, a value of the wrong type or malformed JSON throws and is reported as
            // GENERAL_ERROR_WRONG_FORMAT; save comes last, so nothing is saved in that case.
            JSONObject jsonObject = new JSONObject(successMessage.getContent());

            accountConfiguration.userName = jsonObject.getString("user");
            accountConfiguration.userEmail = jsonObject.getString("email");
            // The timezone arrives as a double and is narrowed to float, so 5.5 becomes 5.5f.
            accountConfiguration.userTimezone = (float)jsonObject.getDouble("timezone");
            accountConfiguration.userLanguage = jsonObject.getLong("idioma");
            accountConfiguration.save(this);

            onTaskComplete(true, new SuccessMessage());
        } catch (Exception e) {
            onTaskComplete(false,
                    new ErrorMessage(
                            WSErrors.GENERAL_ERROR_WRONG_FORMAT, null));
        }
    }

    @Override
    protected void onRequestError(ErrorMessage errorMessage) {
        // Only the error code is kept; the rest of the incoming message is replaced by null.
        onTaskComplete(
                false,
                new ErrorMessage(errorMessage.getErrorCode(),
                        null));
    }
}
