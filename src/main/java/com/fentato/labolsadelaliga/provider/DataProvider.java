/*
 * Exposes the timezones, team, portfolio and transactions tables as a content provider under the
 * authority com.fentato.labolsadelaliga. Every operation first maps the incoming URI to an integer
 * code through the shared static UriMatcher. It then switches on that code to pick a table and,
 * for single-row URIs, a row filter taken from the URI's second path segment. Timezone URIs and
 * the lookups by team value and by transaction id are served only by query and getType; insert,
 * update and delete throw for them. The database helper is created in onCreate, and every other
 * method relies on it being set.
 */
package com.fentato.labolsadelaliga.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class DataProvider extends ContentProvider {

    /**
     * Match codes returned by mUriMatcher: each table has its own hundreds block, with the round
     * value for the whole table and the following values for single-row lookups.
     */
    private static final int TYPE_TIMEZONE = 100;
    private static final int TYPE_TIMEZONE_BY_ID = 101;

    private static final int TYPE_TEAM = 200;
    private static final int TYPE_TEAM_BY_ID = 201;
    private static final int TYPE_TEAM_BY_TEAMID = 202;

    private static final int TYPE_PORTFOLIO = 300;
    private static final int TYPE_PORTFOLIO_BY_ID = 301;

    private static final int TYPE_TRANSACTIONS = 500;
    private static final int TYPE_TRANSACTIONS_BY_ID = 501;
    private static final int TYPE_TRANSACTIONS_BY_TRANSACTIONID = 502;

    /**
     * Built once when the class loads and shared by every instance; match() returns
     * UriMatcher.NO_MATCH for any URI not registered, and each switch below sends that to its
     * default branch, which throws.
     */
    private static final UriMatcher mUriMatcher = buildUriMatcher();

    /**
     * Set in onCreate; each operation asks it for a readable or writable database on every call
     * instead of keeping one.
     */
    private DataDatabase mOpenHelper;

    private static UriMatcher buildUriMatcher() {

        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Every URI must carry this authority to match; a URI with any other authority gives
        // NO_MATCH.
        final String authority = "com.fentato.labolsadelaliga";

        // timezone
        matcher.addURI(authority, "timezone", TYPE_TIMEZONE);
        matcher.addURI(authority, "timezone/*", TYPE_TIMEZONE_BY_ID);

        //share_team
        matcher.addURI(authority, "team", TYPE_TEAM);
        matcher.addURI(authority, "team/*", TYPE_TEAM_BY_ID);
        // A distinct first segment keeps lookups by the team's value column apart from lookups by
        // _id, since both take one free-text segment.
        matcher.addURI(authority, "team_teamId/*", TYPE_TEAM_BY_TEAMID);

        //portfolio
        matcher.addURI(authority, "portfolio", TYPE_PORTFOLIO);
        matcher.addURI(authority, "portfolio/*", TYPE_PORTFOLIO_BY_ID);

        //transactions
        matcher.addURI(authority, "transactions", TYPE_TRANSACTIONS);
        matcher.addURI(authority, "transactions/*", TYPE_TRANSACTIONS_BY_ID);
        matcher.addURI(authority, "transaction_transactionId/*", TYPE_TRANSACTIONS_BY_TRANSACTIONID);

        return matcher;
    }

    public DataProvider() {
    }

    /**
     * The framework calls this before any other callback of the provider, so mOpenHelper is set by
     * the time query, insert, update or delete run.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        mOpenHelper = new DataDatabase(context);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Collection URIs report a vnd.android.cursor.dir type and single-row URIs a
        // vnd.android.cursor.item type; the lookups by team value and by transaction id are also
        // reported as single items.
        final int matchResult = mUriMatcher.match(uri);
        switch (matchResult){
            case TYPE_TIMEZONE: return "vnd.android.cursor.dir/com.fentato.labolsadelaliga.timezones";
            case TYPE_TIMEZONE_BY_ID: return "vnd.android.cursor.item/com.fentato.labolsadelaliga.timezones";

            case TYPE_TEAM: return "vnd.android.cursor.dir/com.fentato.labolsadelaliga.team";
            case TYPE_TEAM_BY_ID: return "vnd.android.cursor.item/com.fentato.labolsadelaliga.team";
            case TYPE_TEAM_BY_TEAMID: return "vnd.android.cursor.item/com.fentato.labolsadelaliga.team";

            case TYPE_PORTFOLIO: return "vnd.android.cursor.dir/com.fentato.labolsadelaliga.portfolio";
            case TYPE_PORTFOLIO_BY_ID: return "vnd.android.cursor.item/com.fentato.labolsadelaliga.portfolio";

            case TYPE_TRANSACTIONS: return "vnd.android.cursor.dir/com.fentato.labolsadelaliga.transactions";
            case TYPE_TRANSACTIONS_BY_ID: return "vnd.android.cursor.item/com.fentato.labolsadelaliga.transactions";
            case TYPE_TRANSACTIONS_BY_TRANSACTIONID: return "vnd.android.cursor.item/com.fentato.labolsadelaliga.transactions";
            default: throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Each single-row case puts the escaped second path segment into the builder's WHERE
        // clause, and SQLiteQueryBuilder ANDs that fragment with the caller's selection, so extra
        // filters still apply; .../portfolio/3 with a selection reads rows where portfolio._id =
        // '3' AND (the caller's selection).
        final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        final SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        Cursor retCursor;
        final int matcherResult = mUriMatcher.match(uri);
        switch (matcherResult){
            case TYPE_TIMEZONE:
                sqlBuilder.setTables("timezones");
                // Collection cases pass the caller's projection, selection, arguments and sort
                // order through unchanged, with no GROUP BY or HAVING.
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_TIMEZONE_BY_ID:
                sqlBuilder.appendWhere("timezones._id = ");
                // getPathSegments() leaves out the authority, so index 1 is the text after
                // timezone/; appendWhereEscapeString quotes it as an SQL string literal, so 3
                // becomes '3'.
                sqlBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                sqlBuilder.setTables("timezones");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_TEAM:
                sqlBuilder.setTables("team");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_TEAM_BY_ID:
                sqlBuilder.appendWhere("team._id = ");
                sqlBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                sqlBuilder.setTables("team");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_TEAM_BY_TEAMID:
                // Filters on the value column rather than _id, using the same escaped segment.
                sqlBuilder.appendWhere("team.value = ");
                sqlBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                sqlBuilder.setTables("team");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_PORTFOLIO:
                sqlBuilder.setTables("portfolio");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_PORTFOLIO_BY_ID:
                sqlBuilder.appendWhere("portfolio._id = ");
                sqlBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                sqlBuilder.setTables("portfolio");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_TRANSACTIONS:
                sqlBuilder.setTables("transactions");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_TRANSACTIONS_BY_ID:
                sqlBuilder.appendWhere("transactions._id = ");
                sqlBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                sqlBuilder.setTables("transactions");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case TYPE_TRANSACTIONS_BY_TRANSACTIONID:
                // Filters on id_transaction rather than the provider's _id column.
                sqlBuilder.appendWhere("transactions.id_transaction = ");
                sqlBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                sqlBuilder.setTables("transactions");
                retCursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            // Unregistered URIs, including any with extra path segments, throw
            // UnsupportedOperationException instead of returning a cursor.
            default: throw new UnsupportedOperationException("unsupported uri: " + uri);
        }
        // The caller owns the returned cursor and must close it.
        return retCursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Only the three collection URIs accept inserts; item URIs and every timezone URI reach
        // the default branch and throw. insertOrThrow raises SQLException on a failed insert
        // rather than returning -1, so returnUri is only built from a real row id.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int matcherResult = mUriMatcher.match(uri);

        Uri returnUri;

        switch (matcherResult){
            case TYPE_TEAM:
                long shareTeamId = db.insertOrThrow("team", null, contentValues);
                // DataContract turns the new row id into an item URI so the caller can address the
                // inserted row.
                returnUri = DataContract.SharesTeam.getSharesTeamUri(shareTeamId);
                break;

            case TYPE_PORTFOLIO:
                long portfolioId = db.insertOrThrow("portfolio", null, contentValues);
                returnUri = DataContract.Portfolio.getPortfolioUri(portfolioId);
                break;

            case TYPE_TRANSACTIONS:
                long transactionsId = db.insertOrThrow("transactions", null, contentValues);
                returnUri = DataContract.Transactions.getTransactionsUri(transactionsId);
                break;

            default: throw new UnsupportedOperationException("unsupported uri: " + uri);
        }
        return returnUri;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {

        // Collection URIs pass the caller's selection straight through, so a null selection
        // updates every row of the table, while item URIs update by _id; the lookups by team value
        // and by transaction id are not handled here and throw.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int matcherResult = mUriMatcher.match(uri);
        int retVal;
        switch (matcherResult){
            case TYPE_TEAM:
                retVal = db.update("team", contentValues, selection, selectionArgs);
                break;

            case TYPE_TEAM_BY_ID:
                String shareTeamId = uri.getPathSegments().get(1);
                // The id is inlined as an escaped literal rather than a ? placeholder, so the
                // caller's selectionArgs still line up with the caller's own placeholders; id 5
                // with selection a=? gives _id='5' AND (a=?), and the parentheses keep an OR
                // inside the caller's clause from widening past the id filter.
                selection = "_id=" + DatabaseUtils.sqlEscapeString(shareTeamId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                retVal = db.update("team", contentValues, selection, selectionArgs);
                break;

            case TYPE_PORTFOLIO:
                retVal = db.update("portfolio", contentValues, selection, selectionArgs);
                break;

            case TYPE_PORTFOLIO_BY_ID:
                String portfolioId = uri.getPathSegments().get(1);
                selection = "_id=" + DatabaseUtils.sqlEscapeString(portfolioId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                retVal = db.update("portfolio", contentValues, selection, selectionArgs);
                break;

            case TYPE_TRANSACTIONS:
                retVal = db.update("transactions", contentValues, selection, selectionArgs);
                break;

            case TYPE_TRANSACTIONS_BY_ID:
                String transactionId = uri.getPathSegments().get(1);
                selection = "_id=" + DatabaseUtils.sqlEscapeString(transactionId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                retVal = db.update("transactions", contentValues, selection, selectionArgs);
                break;

            default: throw new UnsupportedOperationException("unsupported uri: " + uri);
        }
        return retVal;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Routed like update: collection URIs use the caller's selection, where null removes every
        // row, and item URIs prepend the same escaped _id filter; the returned value is the number
        // of rows removed.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int matcherResult = mUriMatcher.match(uri);
        int retVal;
        switch (matcherResult){
            case TYPE_TEAM:
                retVal = db.delete("team", selection, selectionArgs);
                break;

            case TYPE_TEAM_BY_ID:
                String shareTeamId = uri.getPathSegments().get(1);
                selection = "_id=" + DatabaseUtils.sqlEscapeString(shareTeamId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                retVal = db.delete("team", selection, selectionArgs);
                break;

            case TYPE_PORTFOLIO:
                retVal = db.delete("portfolio", selection, selectionArgs);
                break;

            case TYPE_PORTFOLIO_BY_ID:
                String portfolioId = uri.getPathSegments().get(1);
                selection = "_id=" + DatabaseUtils.sqlEscapeString(portfolioId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                retVal = db.delete("portfolio", selection, selectionArgs);
                break;

            case TYPE_TRANSACTIONS:
                retVal = db.delete("transactions", selection, selectionArgs);
                break;

            case TYPE_TRANSACTIONS_BY_ID:
                String transactionId = uri.getPathSegments().get(1);
                selection = "_id=" + DatabaseUtils.sqlEscapeString(transactionId) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                retVal = db.delete("transactions", selection, selectionArgs);
                break;

            default: throw new UnsupportedOperationException("unsupported uri: " + uri);
        }
        return retVal;
    }

}
