package com.ixsalin.formframework.extra;

/**
 * Converts a time of day such as "18:30" to milliseconds since midnight.
 */
public class DateTimeConverter {

	public static long convertTimeToMillis(String time) {
		String[] parts = time.split(":");
		long millis = 0;
		// Always three fields, missing ones 0: "18:30" gives (18*60+30)*60 = 66600 s, so 66600000
		// ms.
		for (int i = 0; i < 3; i++) {
			millis = millis * 60 + (i < parts.length ? Long.parseLong(parts[i].trim()) : 0);
		}
		return millis * 1000;
	}
}
