/*
 * Represents an offer on a team's shares. Serializing sends only the team id and type, while
 * parsing a response fills price, maximum and available amount. status is set only by the
 * constructor and appears in neither JSON direction.
 */
package com.fentato.labolsadelaliga.entities.shares;

import com.fentato.labolsadelaliga.extra.json.JSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferEntity implements JSONSerializable {

    public double price;
    public long idTeam;
    public int max_ammount;
    public int available_ammount;
    public String type;

    public boolean status;

    public OfferEntity() {
    }

    public OfferEntity(long idTeam, String type, boolean status) {
        this.idTeam = idTeam;
        this.type = type;
        this.status = status;
    }

    @Override
    public JSONObject toJSON(JSONObject root) throws JSONException {
        if (root == null)
            root = new JSONObject();

        root.put("id_equipo", idTeam);
        root.put("tipo", type);

        return root;
    }

    @Override
    public void fromJSON(JSONObject root) throws JSONException {
        // Parsing leaves idTeam, type and status unchanged, so an object built with the
        // constructor keeps its request data.
        price = root.getDouble("precio");
        max_ammount = root.getInt("maximo");
        available_ammount = root.getInt("cantidad");
    }
}
