/*
 * Holds the logged-in user's id, portfolio id, token and validity flag, loaded from and saved to
 * the private preferences file "user_permanent_data". The constructor loads immediately; delete
 * sets the logged-out values (-1 ids, empty token, invalid) and saves them.
 */
package com.fentato.labolsadelaliga.entities.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class UserSession {

    public long id;
    public long id_portfolio;
    public String token;
    public boolean validSession;

    public UserSession(Context context) {

        load(context);

    }

    public boolean isValidSession() {

        return validSession;

    }

    /**
     * Defaults match delete, so a never-saved session and a deleted one read back the same and
     * isValidSession returns false for both.
     */
    public void load(Context context) {

        SharedPreferences userInformationRecord = context
                .getSharedPreferences("user_permanent_data",
                        Context.MODE_PRIVATE);

        id = userInformationRecord.getLong("user_id", -1);
        token = userInformationRecord.getString("user_token", "");
        id_portfolio = userInformationRecord.getLong("user_portfolio", -1);
        validSession = userInformationRecord.getBoolean("user_valid_session",
                false);

    }

    public void delete(Context context) {

        id = -1;
        token = "";
        id_portfolio = -1;
        validSession = false;

        save(context);

    }

    /**
     * Only these four keys are put, so the update timestamps that UserDataUpdateRegistry keeps in
     * the same file are not touched; commit writes synchronously.
     */
    public void save(Context context) {

        SharedPreferences userInformationRecord = context
                .getSharedPreferences("user_permanent_data",
                        Context.MODE_PRIVATE);

        Editor editor = userInformationRecord.edit();

        editor.putLong("user_id", id);
        editor.putString("user_token", token);
        editor.putLong("user_portfolio", id_portfolio);
        editor.putBoolean("user_valid_session", validSession);

        editor.commit();

    }
}
