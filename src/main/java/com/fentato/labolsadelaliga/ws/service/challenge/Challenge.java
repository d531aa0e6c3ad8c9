/*
 * Holds one challenge read from a server JSON object (its id and name). toString returns the name
 * so a list can display it.
 */
package com.fentato.labolsadelaliga.ws.service.challenge;

import org.json.JSONException;
import org.json.JSONObject;

public class Challenge {
  public int idChallenge;
  public String nombre;

  public void fromJSON(JSONObject challengeData) throws JSONException {

    idChallenge = challengeData.getInt("id");
    nombre = challengeData.getString("nombre");

  }

  @Override
  public String toString() {
    return nombre;
  }
}
