/*
 * String keys that identify form fields, grouped into nested classes for the registration form,
 * the password-change form and the account settings form. A form field receives one of these as
 * its key argument, so the same string must be used wherever that field's value is stored or
 * looked up.
 */
package com.fentato.labolsadelaliga.forms;

public class FormFieldKeysConstants {

	public static class RegisterFormFieldKeysConstants {

		public static final String ACCESS_DATA_USER = "acceso_user";
		public static final String ACCESS_DATA_TIMEZONE = "acceso_timezone";
		public static final String ACCESS_DATA_EMAIL = "acceso_email";
		public static final String ACCESS_DATA_CLAVE = "acceso_clave";
		public static final String ACCESS_DATA_CLAVE_VERIFICAR = "acceso_clave_verificar";
		public static final String ACCESS_DATA_ACCEPT_CONDITIONS = "acceso_conditions";

	}

	/**
	 * Three keys for the old password, the new password and the repeated new password entries of
	 * the password-change form.
	 */
	public static class ChangePasswordFormFieldKeysConstants {

		public static final String CHANGE_PASSWORD_OLD_PASSWORD = "change_password_old_password";
		public static final String CHANGE_PASSWORD_NEW_PASSWORD = "change_password_new_password";
		public static final String CHANGE_PASSWORD_REPEAT_NEW_PASSWORD = "change_password_repeat_new_password";
	}

	public static class AccountFormFieldKeysConstants {

		public static final String ACCOUNT_DATA_TIMEZONE = "account_data_timezone";
		public static final String ACCOUNT_DATA_LANGUAGE = "account_data_language";
	}
}
