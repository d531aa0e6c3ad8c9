package com.fentato.labolsadelaliga.extra;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Turns the server's "dd/MM/yyyy HH:mm" into "yyyy/MM/dd HH:mm", whose text order is the time
 * order, as the transactions table compares and sorts it.
 */
public class TimeFormatter {

	/**
	 * SimpleDateFormat holds state while it formats. Both methods are therefore synchronized on
	 * the class, which shares this one instance.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat referenceFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

	static {
		// All output is in UTC, so converted strings and the "now" string compare on the same
		// clock.
		referenceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public static synchronized String convertTimeString(String serverDate) {
		return referenceFormat.format(DateHelper.stringToDateTime(serverDate));
	}

	public static synchronized String getNowReferenceString() {
		// The current instant in the same pattern, for comparing with converted server times.
		return referenceFormat.format(new Date());
	}
}
