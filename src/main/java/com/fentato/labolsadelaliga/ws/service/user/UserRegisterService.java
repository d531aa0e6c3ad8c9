/*
 * Registers a new user by POSTing a caller-built list of name-value pairs to the register
 * endpoint. processParams takes that list from the bundle under NAME_VALUE_PAIR_DATA, and
 * processTask sends it as it is, adding nothing. The reply body is not read, so any success
 * becomes a plain SuccessMessage and any error is forwarded by its code alone.
 */
package com.fentato.labolsadelaliga.ws.service.user;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.extra.NetworkUtils;
import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;
import com.fentato.labolsadelaliga.ws.WSClient;
import com.fentato.labolsadelaliga.ws.WSContract;
import com.fentato.labolsadelaliga.ws.WSErrors;
import com.fentato.labolsadelaliga.ws.service.base.WSBaseService;

public class UserRegisterService extends WSBaseService {
	public static final String TAG = "UserRegisterService";

	/**
	 * Error code reported when processParams gets no bundle.
	 */
	public static final int RESULT_REGISTER_ERROR = 2;
    public static String NAME_VALUE_PAIR_DATA = "UserRegisterService_name_value_pair_data";

    private ParcelableNameValuePairList nameValuePairData;
	
	public UserRegisterService() {
		super(TAG);
	}

	@Override
	public boolean processParams(Bundle requestParams) {
		Log.d(TAG, "processParams");
		
		boolean result = true;
		
		if (requestParams != null) {
            // The list is used unchanged as the request body, so the caller must put every
            // registration field in it.
            nameValuePairData = requestParams.getParcelable(NAME_VALUE_PAIR_DATA);
		} else {
			// Without a bundle there is nothing to send, so the task ends with
			// RESULT_REGISTER_ERROR and false is returned.
			onTaskComplete(
					false,
					new ErrorMessage(
							UserRegisterService.RESULT_REGISTER_ERROR, null));
			
			result = false;
		}
		
		return result;
	}
	
	@Override
	public ResultMessage processTask() {
        Uri uri = WSContract.WSRegister.getRegisterUri();

		WSClient clienteWS = new WSClient(uri,
				WSClient.METHOD_POST, this, this.nameValuePairData.getList());
		
		ResultMessage result = null;
		try {
			result = clienteWS.processRequest();
		} catch (Exception e) {
			e.printStackTrace();
			
			// different error code depending on whether the device is online
			result = (NetworkUtils.isOnline(this)) ?
					new ErrorMessage(WSErrors.GENERAL_ERROR_NO_SERVER_CONNECTION) :
					new ErrorMessage(WSErrors.GENERAL_ERROR_NO_CONNECTION);
		}
		
		return result;
	}

    @Override
    protected void onRequestSuccess(SuccessMessage successMessage) {
        onTaskComplete(true, new SuccessMessage());
    }

    @Override
    protected void onRequestError(ErrorMessage errorMessage) {
        // Only the error code survives; the original message content is dropped.
        onTaskComplete(
                false,
                new ErrorMessage(errorMessage.getErrorCode(),
                        null),
                1000);
    }
}
