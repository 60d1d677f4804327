/*
 * Normalises feed dates. parse tries each incoming pattern in order and rewrites the first one
 * that fits into the stored pattern, and defaultDate gives the current time in that pattern. All
 * formatters come from DateFormatCache.
 */
package com.mivorio.dev73506.app108178;

import java.text.ParseException;
import java.util.Date;

/**
 * Feed dates in one stored form, "yyyy-MM-dd HH:mm:ss" in UTC, which sorts by time as text.
 */
final class FeedDates {
	private static final String STORED = "yyyy-MM-dd HH:mm:ss";
	/** RFC 822 as RSS 2.0 writes it, then ISO 8601 as Atom writes it. */
	private static final String[] FORMATS = {
		"EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd"
	};

	/** The date of an entry that names none: the time it is read. */
	static String defaultDate() {
		return DateFormatCache.getFormat(STORED, false).format(new Date());
	}

	/** The stored form of a feed date, or defaultDate() when it is in no known format. */
	static String parse(String value) {
		// The first pattern that parses wins, so the longer forms come before shorter ones such as
		// plain yyyy-MM-dd.
		for (String format : FORMATS) {
			try {
				Date date = DateFormatCache.getFormat(format, false).parse(value.trim());
				return DateFormatCache.getFormat(STORED, false).format(date);
			} catch (ParseException e) {
				// Try the next format.
			}
		}
		// An unreadable date therefore sorts as if the entry had just been read.
		return defaultDate();
	}
}
