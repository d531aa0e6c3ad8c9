/*
 * Requests the user's challenge list using only the authentication parameters. A JSON array reply
 * is turned into Challenge objects for the callback.
 */
package com.fentato.labolsadelaliga.ws.service.challenge;

import android.content.Context;

import com.fentato.labolsadelaliga.ws.base.HTTPSimpleClientBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeListRequestService  extends HTTPSimpleClientBase<List<Challenge>> {


  public ChallengeListRequestService(Context context,
      ChallengeListRequestCallback observer) {
    super(context, observer);

  }

  public void startRequest() {
    initParam();
    addParamAuth();

    call("j.app.misretos.Listados");
  }

  /**
   * A reply shaped as a JSON object yields null. Only the array form below produces a list.
   */
  @Override
  protected List<Challenge> processReceivedData(JSONObject response)
      throws JSONException {
    return null;
  }

  @Override
  protected List<Challenge> processReceivedData(JSONArray response)
      throws JSONException {

    // Elements are parsed in order, and an empty array gives an empty list. Any element missing id
    // or nombre throws JSONException, and the partial list is dropped.
    List<Challenge> result = new ArrayList<Challenge>();

    for (int i = 0; i < response.length(); i++) {
      JSONObject obj = response.getJSONObject(i);

      Challenge ur = new Challenge();

      ur.fromJSON(obj);

      result.add(ur);
    }
    return result;
  }

  public interface ChallengeListRequestCallback extends Callback<List<Challenge>>{}
}
