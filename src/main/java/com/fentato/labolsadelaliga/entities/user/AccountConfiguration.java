/*
 * Keeps the user's name, email, timezone and language in memory and mirrors them to the private
 * preferences file "user_account_configuration_data". The constructor that takes a Context loads
 * the stored values at once; delete resets the fields to their defaults and writes them back, so
 * the stored copy never holds values that load would not return.
 */
package com.fentato.labolsadelaliga.entities.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AccountConfiguration {

	public String userName = "";
	public String userEmail = "";
	public float userTimezone = 6;
	public long userLanguage = 1;

	/**
	 * Only held in memory: neither load nor save reads or writes these two fields.
	 */
	public String oldPass, newPass;

	public AccountConfiguration() {

	}

	public AccountConfiguration(Context context) {

		load(context);

	}

	/**
	 * Any key not yet stored falls back to the same defaults that delete writes, timezone 6 and
	 * language 1, so a fresh install and a deleted account load identically.
	 */
	public void load(Context context) {

		SharedPreferences userInformationRecord = context
				.getSharedPreferences("user_account_configuration_data",
						Context.MODE_PRIVATE);

		userName = userInformationRecord.getString("user_name", "");
		userEmail = userInformationRecord.getString("user_mail", "");
		userTimezone = userInformationRecord.getFloat("user_timezone", 6);
		userLanguage = userInformationRecord.getLong("user_language", 1);

	}

	public void delete(Context context) {

		userName = "";
		userEmail = "";
		userTimezone = 6;
		userLanguage = 1;

		save(context);

	}

	public void save(Context context) {

		SharedPreferences userInformationRecord = context
				.getSharedPreferences("user_account_configuration_data",
						Context.MODE_PRIVATE);

		Editor editor = userInformationRecord.edit();

		editor.putString("user_name", userName);
		editor.putString("user_mail", userEmail);
		editor.putFloat("user_timezone", userTimezone);
		editor.putLong("user_language", userLanguage);

		// commit writes synchronously on the calling thread; its boolean result is ignored.
		editor.commit();

	}

	/**
	 * Only updates the fields, so save must follow for the change to persist; a non-numeric string
	 * throws NumberFormatException, and the language is parsed as int then widened, so "2" becomes
	 * 2L.
	 */
	public void setAccountConfigurationToChange(String timezone, String language) {

		userTimezone = Float.valueOf(timezone);
		userLanguage = Integer.valueOf(language);
	}

}
