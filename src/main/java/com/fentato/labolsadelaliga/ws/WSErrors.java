/*
 * Holds the integer codes the web-service layer uses to identify failures: negative values for
 * connection problems, small positive values grouped by service, and values from 141 upward for
 * checks named internal. Several names share one value, so code comparing against these constants
 * cannot tell those errors apart.
 */
package com.fentato.labolsadelaliga.ws;

/**
 * Only static constants are declared, so callers refer to them as WSErrors.NAME.
 */
public class WSErrors {

	/**
	 * Negative so they cannot collide with any of the positive service codes below.
	 */
	public static final int GENERAL_ERROR_NO_CONNECTION = -1;
	public static final int GENERAL_ERROR_NO_SERVER_CONNECTION = -2;

	
	/**
	 * Has the same value, 6, as REGISTER_ERROR_USER_INVALID, so a switch over these constants
	 * cannot list both as separate case labels.
	 */
	public static final int GENERAL_ERROR_WRONG_FORMAT = 6;

	// -----------------> AUTH_LOGIN SERVICE
	// 1
	public static final int LOGIN_ERROR_PARAMETER_MISSING = 1;
	// 2
	public static final int LOGIN_ERROR_WRONG_PARAMETERS = 2;

	// -----------------> REGISTER SERVICE

	// 3
	public static final int REGISTER_ERROR_MISSING_PARAMETERS = 3;
	// 4
	public static final int REGISTER_ERROR_EMAIL_ALREADY_EXISTS = 4;
	// 5
	public static final int REGISTER_ERROR_USER_ALREADY_EXISTS = 5;

	// -----------------> USER_CHECK SERVICE
	// 5
	public static final int REGISTER_ERROR_USER_CHECK_USER_ALREADY_EXISTS = 5;
	// 5
	public static final int REGISTER_ERROR_USER_CHECK_EMAIL_ALREADY_EXISTS = 5;
	// 6
	public static final int REGISTER_ERROR_USER_INVALID = 6;

	// -----------------> AUTH_REGISTER SERVICE
	// 7
	public static final int REGISTER_ERROR_LANGUAGE_INVALID = 7;

	// -----------------> LOGOUT SERVICE
	// 8
	public static final int LOGOUT_ERROR_NO_SESSION = 8; // Usuario con sesion ya cerrada

	// -----------------> PORTFOLIO ERROR
	// 9
	public static final int PORTFOLIO_ERROR_PORTFOLIO_DOESNT_BELONG_TO_USER = 9;
	// 10
	public static final int PORTFOLIO_ERROR_PORTFOLIO_DOESNT_EXIST = 10;

	// -----------------> AUTHENTICATION ERROR
	// 11
	public static final int AUTH_ERROR_PARAMETER_MISSING = 11;
	// 12
	public static final int AUTH_ERROR_WRONG_PARAMETERS = 12;

	// -----------------> SHARES TRANSACTION ERROR
	// 13
	public static final int SHARES_TRANSACTION_ERROR_TEAM_DOESNT_EXIST = 13;
	// 14
	public static final int SHARES_TRANSACTION_ERROR_INCORRECT_NUMBER_OF_SHARES = 14;
	// 15
	public static final int SHARES_TRANSACTION_ERROR_NOT_ENOUGH_MOVEMENTS = 15;
	// 16
	public static final int SHARES_TRANSACTION_ERROR_NOT_ENOUGH_CASH = 16;
	// 17
	public static final int SHARES_TRANSACTION_ERROR_NOT_ENOUGH_SHARES = 17;
	// 18
	public static final int SHARES_TRANSACTION_ERROR_INCORRECT_PRICE = 18;
	// 19
	public static final int SHARES_TRANSACTION_ERROR_INCORRECT_TYPE = 19;
	// 20
	public static final int SHARES_TRANSACTION_ERROR_EXPIRATION_DATE = 20;

	/**
	 * Starts a separate range, 141 to 147, well above the service codes that end at 31, so none of
	 * these values overlaps them.
	 */
	public static final int SHARES_TRANSACTION_INTERNAL_ERROR_ZERO_SHARES = 141;
	public static final int SHARES_TRANSACTION_INTERNAL_ERROR_MAX_SHARES = 142;

	/**
	 * The publish checks continue that range after the two transaction values, covering 143
	 * through 147.
	 */
	public static final int SHARES_PUBLISH_INTERNAL_ERROR_ZERO_SHARES = 143;
	public static final int SHARES_PUBLISH_INTERNAL_ERROR_MAX_SHARES = 144;
	public static final int SHARES_PUBLISH_INTERNAL_ERROR_MAX_PRICE = 145;
	public static final int SHARES_PUBLISH_INTERNAL_ERROR_MIN_PRICE = 146;
	public static final int SHARES_PUBLISH_INTERNAL_FORM_ERROR = 147;

	
	// -----------------> ACCOUNT CONFIGURATION ERROR
	// 28
	public static final int ACCOUNT_CONFIGURATION_ERROR_INCORRECT_OLDPASS = 28;
	
	// 29
	public static final int ACCOUNT_CONFIGURATION_ERROR_INCORRECT_TIMEZONE = 29;
	
	// 30
	public static final int ACCOUNT_CONFIGURATION_ERROR_INCORRECT_LANGUAGE = 30;

	// 31
	public static final int ACCOUNT_CONFIGURATION_ERROR_INCORRECT_MISSING_DATA_FOR_CHANGING_PASSWORD = 31;
}
