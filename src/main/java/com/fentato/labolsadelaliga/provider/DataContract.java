/*
 * Defines the names shared by the app's SQLite schema and its content URIs. These are column-name
 * interfaces per table, table names, and URI path segments under a single content authority.
 * Per-entity classes combine those columns with BaseColumns._ID and build content URIs and MIME
 * types. DataDatabase builds its CREATE TABLE statements from these constants, so changing a
 * string here renames a column or table the next time the schema is created.
 */
package com.fentato.labolsadelaliga.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class DataContract {

    /**
     * Column names for the timezones table: NAME is the display label and VALUE the offset, stored
     * as a real.
     */
    public interface TimezoneColumns {

        String NAME = "name";

        String VALUE = "value";
    }

    public interface TransactionsColumns {

        String ID_TRANSACTION = "id_transaction";

        String ID_TEAM = "id_team";

        String TEAM_NAME = "team_name";

        String TYPE = "type";

        String PRICE = "price";

        String NUMBER = "number";

        String IMPORT = "import";

        String VALUE = "value";

        String EXPIRATION = "expiration";

        String PENDING = "pending";

    }

    /**
     * ID_TEAM maps to a column literally named value, so raw SQL on the team table must use value
     * rather than id_team.
     */
    public interface SharesTeamColumns {

        String ID_TEAM = "value";

        String NAME = "name";

        String POSITION = "position";

        String POINTS = "points";

        String SHARES = "shares";

        String SHARES_FOR_SELL = "shares_for_shell";

        String CURRENT_PRICE = "current_price";

        String LAST_PRICE = "last_price";

        String PRIZE = "prize";

        String VARIATION = "variation";

        String SUBTOTAL = "subtotal";

    }

    /**
     * Column strings are unique only within a table: SHARES_VALUE is value here, the same string
     * as TimezoneColumns.VALUE and TransactionsColumns.VALUE.
     */
    public interface PortofolioColumns {

        String TOTAL_VALUE = "total_value";

        String LAST_TOTAL_VALUE = "last_total_value";

        String CLOSING_PROFITABILITY = "closing_profitability";

        String CURRENT_PROFITABILITY = "current_profitability";

        String TOTAL_PROFITABILITY = "total_profitability";

        String WEEKLY_PROFITABILITY = "weekly_profitability";

        String CASH = "cash";

        String AVAILABLE_CASH = "available_cash";

        String COMMITED_CASH = "commited_cash";

        String LAST_DATE = "last_date";

        String SEASON_END = "season_end";

        String MARKET_STATUS = "status_market";

        String LAST_ROUND = "last_round";

        String NUM_SHARES = "num_shares";

        String SHARES_VALUE = "value";

    }

    public static final String CONTENT_AUTHORITY = "com.fentato.labolsadelaliga";

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Path segments are package-private, so only classes in this provider package see them.
     * PATH_TIMEZONE is timezone while the table is timezones, so path and table names need not
     * match.
     */
    static final String PATH_TIMEZONE = "timezone";

    static final String PATH_TRANSACTIONS = "transactions";

    /**
     * The by-ID paths are separate first segments, not suffixes of transactions or team. As a
     * result, transaction_transactionId/7 and transactions/7 are distinct URIs.
     */
    static final String PATH_TRANSACTIONS_BY_TRANSACTIONSID = "transaction_transactionId";

    static final String PATH_TEAM = "team";

    static final String PATH_TEAM_BY_TEAMID = "team_teamId";

    static final String PATH_PORTFOLIO = "portfolio";

    static final String PATH_RANKING = "ranking";

    /**
     * Table names that DataDatabase uses for CREATE and DROP; all eight are dropped and recreated
     * on upgrade.
     */
    public interface Tables {

        String TIMEZONE = "timezones";

        String TEAM = "team";

        String PORTFOLIO = "portfolio";

        String TRANSACTIONS = "transactions";

        String RANKING = "ranking";

        String RANKING_HEAD = "ranking_head";

        String JOURNEY = "journey";

        String JOURNEY_HEAD = "journey_head";
    }

    /**
     * Implementing both interfaces exposes _ID, NAME and VALUE as Timezone constants. The private
     * constructor keeps the class a holder of constants and static helpers.
     */
    public static class Timezone implements TimezoneColumns, BaseColumns {

        /**
         * Evaluates to vnd.android.cursor.dir/com.fentato.labolsadelaliga.timezones;
         * CONTENT_ITEM_TYPE uses the cursor.item prefix to describe a single row.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "." + Tables.TIMEZONE;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "." + Tables.TIMEZONE;

        public static Uri getTimezoneUri() {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TIMEZONE).build();
        }

        public static Uri getTimezoneUri(long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TIMEZONE).appendPath(id + "").build();
        }

        private Timezone() {
        }
    }

    public static class Transactions implements TransactionsColumns, BaseColumns {

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "."
                        + Tables.TRANSACTIONS;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "."
                        + Tables.TRANSACTIONS;

        public static Uri getTransactionsUri() {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TRANSACTIONS).build();
        }

        public static Uri getTransactionsUri(long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TRANSACTIONS)
                    .appendPath(id + "").build();
        }

        public static Uri getTransactionsUriByTransactionIdUri(long transactionId) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TRANSACTIONS_BY_TRANSACTIONSID)
                    .appendPath(transactionId + "").build();
        }

        private Transactions() {
        }
    }

    public static class SharesTeam implements SharesTeamColumns, BaseColumns {

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "."
                        + Tables.TEAM;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "."
                        + Tables.TEAM;

        public static Uri getSharesTeamUri() {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TEAM).build();
        }

        public static Uri getSharesTeamUri(long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TEAM).appendPath(id + "").build();
        }

        public static Uri getSharesTeamUriBySharesTeamIdUri(long teamId) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TEAM_BY_TEAMID).appendPath(teamId + "").build();
        }

        private SharesTeam() {
        }

    }

    /**
     * Implements the interface spelled PortofolioColumns, so Portfolio exposes _ID plus every
     * portfolio column name.
     */
    public static class Portfolio implements PortofolioColumns, BaseColumns {

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "."
                        + Tables.PORTFOLIO;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "."
                        + Tables.PORTFOLIO;

        public static Uri getPortfolioUri() {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_PORTFOLIO).build();
        }

        public static Uri getPortfolioUri(long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_PORTFOLIO).appendPath(id + "").build();
        }

        private Portfolio() {
        }

    }

    /**
     * Uppercase column names for the ranking table, whose primary key is RETO, MODE, JOURNEY and
     * POSITION together.
     */
    public interface RankingColumns {

        String RETO = "RETO";

        String MODE = "MODE";

        String JOURNEY = "JOURNEY";

        String POSITION = "POSITION";

        String NAME = "NAME";

        String RENT = "RENT";

    }

    /**
     * RETO, MODE and JOURNEY have the same strings as in RankingColumns, which DataDatabase relies
     * on when it builds this table's key from RankingColumns constants.
     */
    public interface RankingHeadColumns {

        String RETO = "RETO";

        String MODE = "MODE";

        String JOURNEY = "JOURNEY";

        String JOURNEY_MIN = "JOURNEY_MIN";

        String JOURNEY_MAX = "JOURNEY_MAX";

        String CURRENT_JOURNEY = "CURRENT_JOURNEY";

        String CURRENT_TITLE_STRING = "CURRENT_TITLE_STRING";

        String CURRENT_USER_POSITION = "CURRENT_USER_POSITION";

        String CURRENT_USER_NAME = "CURRENT_USER_NAME";

        String CURRENT_USER_RENT = "CURRENT_USER_RENT";

        String DATE = "DATE";
    }

    public interface JourneyColumns {

        String JOURNEY = "JOURNEY";

        /**
         * ORDER maps to ROW_ORDER because ORDER is an SQL keyword and cannot be used unquoted as a
         * column name.
         */
        String ORDER = "ROW_ORDER";

        String WEEK_DAY = "WEEK_DAY";

        String HOUR = "HOUR";

        String HOME_SCORE = "HOME_SCORE";

        String AWAY_SCORE = "AWAY_SCORE";

        String HOME_NAME = "HOME_NAME";

        String AWAY_NAME = "AWAY_NAME";

        String HOME_ID = "HOME_ID";

        String AWAY_ID = "AWAY_ID";

    }

    /**
     * Column names for journey_head, which DataDatabase keys on JOURNEY alone.
     */
    public interface JourneyHeadColumns {

        String JOURNEY = "JOURNEY";

        String JURNEY_DATE = "JURNEY_DATE";

        String JURNEY_DATE_FORM = "JURNEY_DATE_FORM";

    }

}
