/*
 * Static access point that caches one UserSession, one UserDataUpdateRegistry and one
 * AccountConfiguration, each loaded from preferences on first request. Freshness checks compare a
 * stored refresh timestamp from the registry plus a one- or five-minute window against the current
 * clock, and the matching set...Updated methods stamp the current time and persist it.
 * cleanUserSession wipes the stored session, timestamps and account settings and clears the cached
 * share, portfolio and transaction tables through the content resolver.
 */
package com.fentato.labolsadelaliga.entities.user;

import android.content.Context;

import com.fentato.labolsadelaliga.provider.DataContract;

import org.json.JSONObject;

public class UserEntity {

    public static JSONObject userData;
    private static UserSession userSession;
    private static UserDataUpdateRegistry userDataUpdateRegistry;
    private static AccountConfiguration accountConfiguration;
    /**
     * Windows are in milliseconds to match System.currentTimeMillis: 60000 is one minute, 300000
     * five.
     */
    private static int UPDATE_TIME_ONE_MINUTE = 60000;
    private static int UPDATE_TIME_FIVE_MINUTES = 300000;

    /**
     * Synchronized so concurrent first calls build only one instance; the context is used only for
     * that first load and ignored afterwards.
     */
    public static synchronized UserSession getUserSession(Context context) {

        if (userSession == null) {

            userSession = new UserSession(context);

        }

        return userSession;

    }

    public static synchronized UserDataUpdateRegistry getUserDataUpdateRegistry(
            Context context) {

        if (userDataUpdateRegistry == null) {

            userDataUpdateRegistry = new UserDataUpdateRegistry(context);

        }

        return userDataUpdateRegistry;

    }

    public static synchronized AccountConfiguration getAccountConfiguration(
            Context context) {

        if (accountConfiguration == null) {

            accountConfiguration = new AccountConfiguration(context);

        }

        return accountConfiguration;

    }

    /**
     * Replaces the cached instance without saving it, so preferences keep their old values until
     * the new object's save is called.
     */
    public static synchronized void setUserSession(UserSession userSession) {

        UserEntity.userSession = userSession;

    }

    public static synchronized void setUserDataUpdateRegistry(
            UserDataUpdateRegistry userDataUpdateRegistry) {

        UserEntity.userDataUpdateRegistry = userDataUpdateRegistry;

    }

    public static synchronized void setAccountConfiguration(
            AccountConfiguration accountConfiguration) {

        UserEntity.accountConfiguration = accountConfiguration;

    }

    public static boolean isValidUserSession(Context context) {

        return getUserSession(context).isValidSession();

    }

    /**
     * With a stored stamp of 0 this is always true; if the stamp is two minutes old, stamp +
     * 300000 still exceeds now and the result is false until five minutes pass.
     */
    public static boolean isUserDataUpdateTimeElapsed(Context context) {

		return getUserDataUpdateRegistry(context).lastUserDataUpdateTimestamp
				+ UPDATE_TIME_FIVE_MINUTES < System.currentTimeMillis();

    }

    public static boolean isPortfolioUpdateTimeElapsed(Context context) {

        return getUserDataUpdateRegistry(context).lastPortfolioUpdateTimestamp
                + UPDATE_TIME_ONE_MINUTE < System.currentTimeMillis();

    }

    public static void setPortfolioUpdated(Context context) {

        getUserDataUpdateRegistry(context).lastPortfolioUpdateTimestamp = System
                .currentTimeMillis();
        getUserDataUpdateRegistry(context).save(context);

    }

    public static boolean isMyPendingTransactionsUpdateTimeElapsed(
            Context context) {

        return getUserDataUpdateRegistry(context).lastMyPendingTransactionsUpdateTimestamp
                + UPDATE_TIME_ONE_MINUTE < System.currentTimeMillis();

    }

    /**
     * buyORsell must be non-null, since equals is called on it; each branch uses the one-minute
     * window.
     */
    public static boolean isMyHistoricTransactionsUpdateTimeElapsed(
            Context context, String buyORsell) {
        boolean isHistoryOutofDate;

        // "c" selects the buying history, anything else the selling one
        if (buyORsell.equals("c")) {

            isHistoryOutofDate = getUserDataUpdateRegistry(context).lastMyBuyingTransactionsUpdateTimestamp
                    + UPDATE_TIME_ONE_MINUTE < System.currentTimeMillis();
        } else {

            isHistoryOutofDate = getUserDataUpdateRegistry(context).lastMySellingTransactionsUpdateTimestamp
                    + UPDATE_TIME_ONE_MINUTE < System.currentTimeMillis();
        }

        return isHistoryOutofDate;

    }

    /**
     * Mirrors the check above: "c" stamps the buying timestamp, any other value the selling one,
     * and the registry is saved right away.
     */
    public static void setMyHistoricTransactionsUpdated(Context context,
                                                        String buyORsell) {

        if (buyORsell.equals("c")) {

            getUserDataUpdateRegistry(context).lastMyBuyingTransactionsUpdateTimestamp = System
                    .currentTimeMillis();
            getUserDataUpdateRegistry(context).save(context);


        } else {

            getUserDataUpdateRegistry(context).lastMySellingTransactionsUpdateTimestamp = System
                    .currentTimeMillis();
            getUserDataUpdateRegistry(context).save(context);

        }

    }

    public static void setMyPendingTransactionsUpdated(Context context) {

        getUserDataUpdateRegistry(context).lastMyPendingTransactionsUpdateTimestamp = System
                .currentTimeMillis();
        getUserDataUpdateRegistry(context).save(context);

    }

    /**
     * Zeroes four timestamps so their checks report elapsed; the pending-transactions timestamp
     * keeps its value.
     */
    public static void setUserDataOutOfDate(Context context) {

        getUserDataUpdateRegistry(context).lastUserDataUpdateTimestamp = 0;
        getUserDataUpdateRegistry(context).lastPortfolioUpdateTimestamp = 0;
        getUserDataUpdateRegistry(context).lastMyBuyingTransactionsUpdateTimestamp = 0;
        getUserDataUpdateRegistry(context).lastMySellingTransactionsUpdateTimestamp = 0;
        getUserDataUpdateRegistry(context).save(context);

    }

    public static void setUserDataUpdated(Context context) {

        getUserDataUpdateRegistry(context).lastUserDataUpdateTimestamp = System
                .currentTimeMillis();
        getUserDataUpdateRegistry(context).save(context);
    }

    /**
     * Stored data is overwritten before the cached tables are deleted through the content
     * resolver.
     */
    public static void cleanUserSession(Context context) {

        getUserSession(context).delete(context);
        getUserDataUpdateRegistry(context).reset(context);
        getAccountConfiguration(context).delete(context);

        // Clean cache
        context.getContentResolver().delete(
                DataContract.SharesTeam.getSharesTeamUri(), null, null);
        context.getContentResolver().delete(
                DataContract.Portfolio.getPortfolioUri(), null, null);
        context.getContentResolver().delete(
                DataContract.Transactions.getTransactionsUri(), null, null);


        // Only the session cache is dropped, so the next getUserSession reloads from preferences;
        // the registry and account objects stay cached, already holding their reset values.
        userSession = null;

    }
}
