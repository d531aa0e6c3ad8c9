/*
 * Creates and versions the app's SQLite file lbl.db through SQLiteOpenHelper, taking table and
 * column names from DataContract. On first open the framework calls onCreate, which builds all
 * eight tables and seeds the timezone list. When the stored version is below VERSION, onUpgrade
 * drops every table and builds them again, so cached data does not survive a schema change. Each
 * createTable method issues one CREATE TABLE statement, and the timezone one also inserts its
 * fixed rows.
 */
package com.fentato.labolsadelaliga.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.fentato.labolsadelaliga.provider.DataContract.Tables;

public class DataDatabase extends SQLiteOpenHelper {

    private static final String DB_FILE = "lbl.db";

    /**
     * Raising this number makes the next open call onUpgrade, which wipes and recreates every
     * table on devices that hold an older file.
     */
    private static final int VERSION = 24;

    Context context;

    public DataDatabase(Context context) {
        // Passing null selects the default cursor factory. The file is not opened until
        // getReadableDatabase or getWritableDatabase is first called.
        super(context, DB_FILE, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when lbl.db does not yet exist, inside a transaction opened by the framework,
        // so a failing statement leaves no half-built schema.
        createTables(db.isReadOnly() ? getWritableDatabase() : db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is attempted. Dropping first is required because createTables uses plain
        // CREATE TABLE, which fails on a table that still exists. Both steps run in the
        // framework's upgrade transaction.
        deleteTables(db);
        createTables(db);
    }

    /**
     * Method to delete the information of the old db versions.
     *
     * @param db the data base of the application.
     */
    private void deleteTables(SQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when the file on the device lacks this table.
        db.execSQL("DROP TABLE IF EXISTS " + Tables.TIMEZONE);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.TEAM);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.PORTFOLIO);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.TRANSACTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.RANKING);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.RANKING_HEAD);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.JOURNEY);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.JOURNEY_HEAD);
    }

    /**
     * Method to create the data bases tables
     *
     * @param db the data base of the application.
     */
    private void createTables(SQLiteDatabase db) {
        // The order of these calls does not matter, since no table declares a foreign key to
        // another.
        createTableTimezones(db);
        createTableSharesTeam(db);
        createTablePortfolio(db);
        createTableTransactions(db);
        createTableRanking(db);
        createTableRankingHead(db);
        createTableJourney(db);
        createTableJourneyHead(db);
    }

    /**
     * Method to create the TimeZone data base table
     *
     * @param db the data base of the application.
     */
    private void createTableTimezones(SQLiteDatabase db) {
        // _id uses AUTOINCREMENT and the seed rows set it explicitly, so a later insert without
        // _id continues from 30.
        db.execSQL("CREATE TABLE " + Tables.TIMEZONE + "("
                + BaseColumns._ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + DataContract.TimezoneColumns.VALUE + " real NOT NULL, "
                + DataContract.TimezoneColumns.NAME + " Text NOT NULL )");

        // Row 0 is a label entry with value 0 rather than a real offset. Rows 0 and 10 both store
        // 0, so value alone does not identify a row.
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(0,0,'Zona horaria');");
        // value holds the UTC offset in hours as a real, with half-hour zones as fractions: GMT
        // -04:30 is stored as -4.5.
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(1,-8,'GMT -08 Baja California, EE.UU./Canadá/Costa Oeste');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(2,-7,'GMT -07 Pacífico, Chihuahua, EE.UU./Canadá/Rocosas, Arizona');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(3,-6,'GMT -06 Ciudad de México, Monterrey, EE.UU./Canadá/Central');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(4,-5,'GMT -05 EE.UU./Canadá/Costa Este, Bogotá, Lima, Quito');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(5,-4.5,'GMT -04:30 Caracas');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(6,-4,'GMT -04 La Paz, Asunción, San Juan, Santiago de Chile');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(7,-3.5,'GMT -03:30 Terranova');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(8,-3,'GMT -03 Brasilia, Buenos Aires');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(9,-1,'GMT -01 Azores, Cabo Verde');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(10,0,'GMT Gran Bretaña, Irlanda, Portugal, Islas Canarias');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(11,1,'GMT +01 Madrid, París, Berlín');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(12,2,'GMT +02 Helsinki, Kiev, Atenas, Estambul');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(13,3,'GMT +03 Moscú, Bagdad, Riad');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(14,3.5,'GMT +03:30 Teheran');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(15,4,'GMT +04 Abu-Dhabi, Baku');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(16,4.5,'GMT +04:30 Kabul');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(17,5,'GMT +05 Islamabad, Karachi');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(18,5.5,'GMT +05:30 Bombay, Nueva Delhi');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(19,6,'GMT +06 Astana, Novosibirsk');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(20,7,'GMT +07 Bangkok, Hanoi, Yakarta');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(21,8,'GMT +08 Pekín, Hong-Kong, Singapur');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(22,9,'GMT +09 Seúl, Tokio');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(23,9.5,'GMT +09:30 Adelaida, Darwin');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(24,10,'GMT +10 Canberra, Sydney, Vladivostok');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(25,11,'GMT +11 Islas Salomón, Nueva Caledonia');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(26,12,'GMT +12 Fiyi, Auckland, Wellington');");
        // Ids 27 to 29 hold the -11 to -9 zones after the +12 row, so ordering by _id is not
        // ordering by offset; sort by value for offset order.
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(27,-11,'GMT -11 Samoa');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(28,-10,'GMT -10 Hawaii');");
        db.execSQL("INSERT INTO " + Tables.TIMEZONE + " (_id,value,name) VALUES(29,-9,'GMT -09 Alaska');");

    }

    /**
     * Method to create the SharesTeam data base table
     *
     * @param db the data base of the application.
     */
    private void createTableSharesTeam(SQLiteDatabase db) {
        // _id is the AUTOINCREMENT row key. The team identifier lives in the NOT NULL column named
        // value, and nothing here makes that column unique, so the same team can appear in several
        // rows.
        db.execSQL("CREATE TABLE " + Tables.TEAM + "("
                + BaseColumns._ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + DataContract.SharesTeamColumns.ID_TEAM + " integer NOT NULL, "
                + DataContract.SharesTeamColumns.NAME + " Text, "
                + DataContract.SharesTeamColumns.POSITION + " integer, "
                + DataContract.SharesTeamColumns.POINTS + " integer, "
                + DataContract.SharesTeamColumns.SHARES + " integer, "
                + DataContract.SharesTeamColumns.SHARES_FOR_SELL + " integer, "
                + DataContract.SharesTeamColumns.CURRENT_PRICE + " real, "
                + DataContract.SharesTeamColumns.LAST_PRICE + " real, "
                + DataContract.SharesTeamColumns.PRIZE + " real, "
                + DataContract.SharesTeamColumns.VARIATION + " real, "
                + DataContract.SharesTeamColumns.SUBTOTAL + " real )");
    }

    /**
     * Method to create the Portfolio data base table
     *
     * @param db the data base of the application.
     */
    private void createTablePortfolio(SQLiteDatabase db) {
        // integer PRIMARY KEY without AUTOINCREMENT makes _id an alias of the rowid. Inserting an
        // existing _id fails, and omitting it assigns the current maximum plus one. The text
        // columns default to NULL.
        db.execSQL("CREATE TABLE " + Tables.PORTFOLIO + "("
                + BaseColumns._ID + " integer PRIMARY KEY, "
                + DataContract.PortofolioColumns.SHARES_VALUE + " real, "
                + DataContract.PortofolioColumns.TOTAL_VALUE + " real, "
                + DataContract.PortofolioColumns.LAST_TOTAL_VALUE + " real, "
                + DataContract.PortofolioColumns.CLOSING_PROFITABILITY + " real, "
                + DataContract.PortofolioColumns.CURRENT_PROFITABILITY + " real, "
                + DataContract.PortofolioColumns.TOTAL_PROFITABILITY + " real, "
                + DataContract.PortofolioColumns.WEEKLY_PROFITABILITY + " real, "
                + DataContract.PortofolioColumns.CASH + " real, "
                + DataContract.PortofolioColumns.AVAILABLE_CASH + " real, "
                + DataContract.PortofolioColumns.COMMITED_CASH + " real, "
                + DataContract.PortofolioColumns.LAST_DATE + " Text DEFAULT NULL, "
                + DataContract.PortofolioColumns.SEASON_END + " Text DEFAULT NULL, "
                + DataContract.PortofolioColumns.MARKET_STATUS + " Text DEFAULT NULL, "
                + DataContract.PortofolioColumns.LAST_ROUND + " integer, "
                + DataContract.PortofolioColumns.NUM_SHARES + " integer )");
    }

    /**
     * Method to create the Transactions data base table
     *
     * @param db the data base of the application.
     */
    private void createTableTransactions(SQLiteDatabase db) {
        // Uses the same rowid-alias _id as portfolio. pending defaults to 0 when an insert omits
        // it, and id_transaction carries no uniqueness constraint.
        db.execSQL("CREATE TABLE " + Tables.TRANSACTIONS + "("
                + BaseColumns._ID + " integer PRIMARY KEY, "
                + DataContract.TransactionsColumns.ID_TRANSACTION + " integer, "
                + DataContract.TransactionsColumns.ID_TEAM + " integer, "
                + DataContract.TransactionsColumns.TEAM_NAME + " Text, "
                + DataContract.TransactionsColumns.TYPE + " Text DEFAULT NULL, "
                + DataContract.TransactionsColumns.PRICE + " real, "
                + DataContract.TransactionsColumns.NUMBER + " integer, "
                + DataContract.TransactionsColumns.IMPORT + " real, "
                + DataContract.TransactionsColumns.VALUE + " real, "
                + DataContract.TransactionsColumns.EXPIRATION + " real, "
                + DataContract.TransactionsColumns.PENDING + " integer DEFAULT 0)");
    }

    /**
     * Here _id is a plain integer, not the key. The composite key allows one row per position for
     * each RETO, MODE and JOURNEY combination, so inserting position 3 twice for the same triple
     * conflicts.
     */
    private void createTableRanking(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.RANKING + "("
                + BaseColumns._ID + " integer, "
                + DataContract.RankingColumns.RETO + " Text DEFAULT NULL,"
                + DataContract.RankingColumns.MODE + " integer DEFAULT NULL, "
                + DataContract.RankingColumns.JOURNEY + " integer DEFAULT NULL, "
                + DataContract.RankingColumns.POSITION + " integer NOT NULL, "
                + DataContract.RankingColumns.NAME + " Text DEFAULT '' NOT NULL, "
                + DataContract.RankingColumns.RENT + " real NOT NULL DEFAULT 0.0, "
                + "PRIMARY KEY (" + DataContract.RankingColumns.RETO + "," + DataContract.RankingColumns.MODE + "," + DataContract.RankingColumns.JOURNEY + "," + DataContract.RankingColumns.POSITION + " ) )");
    }

    /**
     * Holds one summary row per RETO, MODE and JOURNEY triple, the same triple that groups ranking
     * rows. The key is named via RankingColumns constants, whose strings equal this table's column
     * names.
     */
    private void createTableRankingHead(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.RANKING_HEAD + "("
                + BaseColumns._ID + " integer, "
                + DataContract.RankingHeadColumns.RETO + " integer NOT NULL, "
                + DataContract.RankingHeadColumns.MODE + " integer NOT NULL, "
                + DataContract.RankingHeadColumns.JOURNEY + " integer NOT NULL, "
                + DataContract.RankingHeadColumns.JOURNEY_MIN + " integer NOT NULL, "
                + DataContract.RankingHeadColumns.JOURNEY_MAX + " integer NOT NULL, "
                + DataContract.RankingHeadColumns.CURRENT_JOURNEY + " integer NOT NULL, "
                + DataContract.RankingHeadColumns.CURRENT_TITLE_STRING + " Text, "
                + DataContract.RankingHeadColumns.CURRENT_USER_POSITION + " integer NOT NULL, "
                + DataContract.RankingHeadColumns.CURRENT_USER_NAME + "  Text DEFAULT '' NOT NULL, "
                + DataContract.RankingHeadColumns.CURRENT_USER_RENT + " real NOT NULL DEFAULT 0.0, "
                + DataContract.RankingHeadColumns.DATE + " integer NOT NULL, "
                + "PRIMARY KEY (" + DataContract.RankingColumns.RETO + "," + DataContract.RankingColumns.MODE + "," + DataContract.RankingColumns.JOURNEY + " ) )");
    }

    /**
     * The key (JOURNEY, ROW_ORDER) gives one row per slot within a journey. Every column except
     * _id is NOT NULL, so inserts must supply day, hour, scores, names and ids for both sides.
     */
    private void createTableJourney(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.JOURNEY + "("
                + BaseColumns._ID + " integer, "
                + DataContract.JourneyColumns.JOURNEY + " integer NOT NULL, "
                + DataContract.JourneyColumns.ORDER + " integer NOT NULL, "
                + DataContract.JourneyColumns.WEEK_DAY + " Text NOT NULL, "
                + DataContract.JourneyColumns.HOUR + " Text NOT NULL, "
                + DataContract.JourneyColumns.HOME_SCORE + " integer NOT NULL, "
                + DataContract.JourneyColumns.AWAY_SCORE + " integer NOT NULL, "
                + DataContract.JourneyColumns.HOME_NAME + " Text NOT NULL, "
                + DataContract.JourneyColumns.AWAY_NAME + " Text NOT NULL, "
                + DataContract.JourneyColumns.HOME_ID + " integer NOT NULL, "
                + DataContract.JourneyColumns.AWAY_ID + " integer NOT NULL, "
                + "PRIMARY KEY (" + DataContract.JourneyColumns.JOURNEY + "," + DataContract.JourneyColumns.ORDER + " ) )");
    }

    /**
     * One row per journey, keyed on JOURNEY alone; both date columns are declared integer and
     * required.
     */
    private void createTableJourneyHead(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.JOURNEY_HEAD + "("
                + BaseColumns._ID + " integer, "
                + DataContract.JourneyHeadColumns.JOURNEY + " integer NOT NULL, "
                + DataContract.JourneyHeadColumns.JURNEY_DATE + " integer NOT NULL, "
                + DataContract.JourneyHeadColumns.JURNEY_DATE_FORM + " integer NOT NULL, "
                + "PRIMARY KEY (" + DataContract.JourneyHeadColumns.JOURNEY + " ) )");
    }
}
