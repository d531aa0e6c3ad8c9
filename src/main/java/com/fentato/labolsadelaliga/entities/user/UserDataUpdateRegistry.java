/*
 * Records, per data set, the time in milliseconds when the user's data, portfolio and pending,
 * buying and selling transactions were last refreshed. Values live in the private preferences file
 * "user_permanent_data", the same file UserSession uses, but under separate keys. The constructor
 * loads at once; callers change a field and then call save, and reset zeroes all five and saves.
 */
package com.fentato.labolsadelaliga.entities.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class UserDataUpdateRegistry {

	public long lastUserDataUpdateTimestamp;
	public long lastPortfolioUpdateTimestamp;
	public long lastMyPendingTransactionsUpdateTimestamp;
	public long lastMyBuyingTransactionsUpdateTimestamp;
	public long lastMySellingTransactionsUpdateTimestamp;

	public UserDataUpdateRegistry(Context context) {

		load(context);

	}

	public void load(Context context) {

		SharedPreferences userInformationRecord = context
				.getSharedPreferences("user_permanent_data",
						Context.MODE_PRIVATE);

		// A missing key reads as 0, meaning never refreshed, so any elapsed-time check of the form
		// timestamp + window < now is true on first run.
		lastUserDataUpdateTimestamp = userInformationRecord.getLong(
				"last_user_data_update_timestamp", 0);

		lastPortfolioUpdateTimestamp = userInformationRecord.getLong(
				"last_user_portfolio_update_timestamp", 0);

		lastMyPendingTransactionsUpdateTimestamp = userInformationRecord
				.getLong(
						"last_user_my_pending_transactions_update_timestamp", 0);

		lastMyBuyingTransactionsUpdateTimestamp = userInformationRecord
				.getLong("last_user_my_buying_transactions_update_timestamp", 0);
		lastMySellingTransactionsUpdateTimestamp = userInformationRecord
				.getLong(
						"last_user_my_selling_transactions_update_timestamp", 0);

	}

	/**
	 * Zero is the "stale" marker: after this, every freshness check in UserEntity reports the data
	 * as out of date.
	 */
	public void reset(Context context) {

		lastUserDataUpdateTimestamp = 0;
		lastPortfolioUpdateTimestamp = 0;
		lastMySellingTransactionsUpdateTimestamp = 0;
		lastMyPendingTransactionsUpdateTimestamp = 0;
		lastMyBuyingTransactionsUpdateTimestamp = 0;

		save(context);

	}

	/**
	 * The editor only puts these five keys, so the session keys stored in the same file by
	 * UserSession are left as they were.
	 */
	public void save(Context context) {

		SharedPreferences userInformationRecord = context
				.getSharedPreferences("user_permanent_data",
						Context.MODE_PRIVATE);

		Editor editor = userInformationRecord.edit();

		editor.putLong("last_user_data_update_timestamp",
				lastUserDataUpdateTimestamp);
		editor.putLong("last_user_portfolio_update_timestamp",
				lastPortfolioUpdateTimestamp);
		editor.putLong("last_user_my_selling_transactions_update_timestamp",
				lastMySellingTransactionsUpdateTimestamp);
		editor.putLong("last_user_my_pending_transactions_update_timestamp",
				lastMyPendingTransactionsUpdateTimestamp);
		editor.putLong("last_user_my_buying_transactions_update_timestamp",
				lastMyBuyingTransactionsUpdateTimestamp);

		// Synchronous write; the result of commit is not checked.
		editor.commit();

	}
}
