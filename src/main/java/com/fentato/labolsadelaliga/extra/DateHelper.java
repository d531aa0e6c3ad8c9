/*
 * Formats and parses dates in "dd/MM/yyyy", "HH:mm" and a combined "dd/MM/yyyy HH:mm" form through
 * three shared formatters, all set to UTC in the static block. Parsing helpers wrap ParseException
 * in an unchecked RuntimeException, so callers need no try block but a malformed string fails
 * loudly.
 */
package com.fentato.labolsadelaliga.extra;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper {

  
  private static final String dateFormat = "dd/MM/yyyy";
  private static final String timeFormat = "HH:mm";

  @SuppressLint("SimpleDateFormat")
  public static final SimpleDateFormat toStringDateTime = new SimpleDateFormat(dateFormat + " " + timeFormat);
  @SuppressLint("SimpleDateFormat")
  public static final SimpleDateFormat toStringDate = new SimpleDateFormat(dateFormat);
  @SuppressLint("SimpleDateFormat")
  public static final SimpleDateFormat toStringTime = new SimpleDateFormat(timeFormat);

  static {
	toStringDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
	toStringTime.setTimeZone(TimeZone.getTimeZone("UTC"));
	toStringDate.setTimeZone(TimeZone.getTimeZone("UTC"));
  }
  
  public static Date stringToDate(String date) {
      try {
		return toStringDate.parse(date);
	} catch (ParseException e) {
		throw new RuntimeException(e);
	}
  }
  
  public static Date stringToDateTime(String date) {
      try {
		return toStringDateTime.parse(date);
	} catch (ParseException e) {
		throw new RuntimeException(e);
	}
  }
  
  /**
   * Parses the combined date-time form, so a string with no time part throws.
   */
  public static int stringToUNIXTime(String date) {
      try {
		return dateToUNIXTime(toStringDateTime.parse(date));
	} catch (ParseException e) {
		throw new RuntimeException(e);
	}
  }
  
  /**
   * getTime is in milliseconds; integer division drops the remainder, so 1500 ms gives 1 second,
   * and the result is cast to int.
   */
  public static int dateToUNIXTime(Date date) {
    return (int) (date.getTime() / 1000);
  }
  
  public static String dateToString(Date date) {
    return toStringDate.format(date);
  }
  
  public static String timeToString(Date date) {
	  return toStringTime.format(date);
  }
}
