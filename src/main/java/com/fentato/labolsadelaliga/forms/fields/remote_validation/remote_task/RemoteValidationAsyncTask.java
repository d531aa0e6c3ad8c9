/*
 * Runs one server check of a single field value off the main thread and reports the outcome to a
 * listener. doInBackground posts the value as one key-value pair through WSClient and turns any
 * exception into an ErrorMessage. onPostExecute, which AsyncTask runs on the main thread, reads
 * the JSON answer and calls onValidationFinish.
 */
package com.fentato.labolsadelaliga.forms.fields.remote_validation.remote_task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.ResultMessage;
import com.fentato.labolsadelaliga.extra.NetworkUtils;
import com.fentato.labolsadelaliga.ws.WSClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteValidationAsyncTask extends AsyncTask<Void, Void, ResultMessage> {

    private Context context;

    private String parameterValue;
    private String parameterKey;
    private Uri url;
    private OnRemoteValidationFinishListener onRemoteValidationFinishListener;

    public RemoteValidationAsyncTask(Context context, OnRemoteValidationFinishListener onRemoteValidationFinishListener,
                                     Uri url, String parameterValue, String parameterKey) {
        super();
        this.context = context;
        this.url = url;
        this.parameterValue = parameterValue;
        this.parameterKey = parameterKey;
        this.onRemoteValidationFinishListener = onRemoteValidationFinishListener;
    }

    @Override
    protected ResultMessage doInBackground(Void... params) {
        // create parameters list
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair(this.parameterKey, this.parameterValue));

        // send request
        WSClient clienteWS = new WSClient(this.url, WSClient.METHOD_POST, this.context, nameValuePairs);

        ResultMessage result;
        try {
            result = clienteWS.processRequest();

        } catch (Exception e) {
            e.printStackTrace();

            // The error code depends on connectivity when the failure happens: -2 when
            // NetworkUtils.isOnline is true, -1 otherwise.
            if (NetworkUtils.isOnline(this.context)) {
                // WS NO RESPONDER
                result = new ErrorMessage(-2);

            } else {
                result = new ErrorMessage(-1);
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultMessage result) {
        // result
        boolean isValid = true;
        // Defaults mean "valid, not checked": an error result or a parse failure counts as not
        // checked, so the field falls back to its local check only.
        boolean wasValidationExecuted = false;
        // Stays -1 unless the server's answer supplies error_code.
        int errorCode = -1;

        // parse data
        try {
            // A non-success result skips parsing, so the listener gets the defaults: not executed,
            // valid, code -1.
            if (result.isSuccess()) {
                wasValidationExecuted = true;
                // Available only when "disponible" is exactly "OK".
                isValid = new JSONObject(result.content).getString("disponible").equals("OK");
                // Read after disponible, so if error_code is absent the exception clears
                // wasValidationExecuted while isValid keeps the value already read.
                errorCode = new JSONObject(result.content).getInt("error_code");

            }

        } catch (JSONException e) {
            e.printStackTrace();
            wasValidationExecuted = false;
        }

        // notify the field of the validation result
        this.onRemoteValidationFinishListener.onValidationFinish(wasValidationExecuted, isValid, errorCode);

    }

}
