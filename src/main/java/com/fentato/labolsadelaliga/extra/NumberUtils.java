/*
 * Builds number strings with US symbols, comma grouping and dot decimals, whatever the device
 * locale, and makes a string array of 0..n-1.
 */
package com.fentato.labolsadelaliga.extra;

import android.annotation.TargetApi;
import android.os.Build;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {

	/**
	 * Always two decimals: 1234.5 gives "1,234.50" and 0 gives "0.00".
	 */
	public static String getDecimalNumber(double number) {
		DecimalFormat df = new DecimalFormat("#,##0.00",
				new DecimalFormatSymbols(Locale.US));

		return df.format(number);
	}
	
	@TargetApi(9)
	public static String getDecimalNumberPublishEditText(double number) {
		DecimalFormat df = new DecimalFormat("#,###.##",
				new DecimalFormatSymbols(Locale.US));
		
		if (Build.VERSION.SDK_INT >= 9) {
			df.setRoundingMode(RoundingMode.FLOOR);
		}

		return df.format(number);
	}

	/**
	 * An int has no fraction, so 1234567 gives "1,234,567".
	 */
	public static String getIntegerNumber(int number) {
		DecimalFormat df = new DecimalFormat("#,##0.##",
				new DecimalFormatSymbols(Locale.US));

		return df.format(number);
	}

	/**
	 * 3 yields {"0", "1", "2"}; 0 yields an empty array and a negative count throws
	 * NegativeArraySizeException.
	 */
	public static String[] integerArrayCreator(int number) {
		String[] arrayIntegers = new String[number];

		for (int i = 0; i < number; i++) {
			arrayIntegers[i] = String.valueOf(i);
		}

		return arrayIntegers;
	}

}
