/*
 * Gives out one SimpleDateFormat per pattern per thread, set to UTC, from a softly held map
 * supplied by SoftMapThreadLocal.
 */
package com.mivorio.dev73506.app108178;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	private final static ThreadLocal formatCache = new SoftMapThreadLocal();
	
	public static SimpleDateFormat getFormat(final String key, final boolean useLocale) {
		Map formats = (Map) ((SoftReference) formatCache.get()).get();
		// The map was reclaimed, so a new one is stored for this thread.
		if (formats == null) {
			formats = new HashMap();
			formatCache.set(new SoftReference(formats));
		}
		SimpleDateFormat format = (SimpleDateFormat) formats.get(key);
		if (format == null) {
			// useLocale only counts when a pattern is first built on a thread; later calls return
			// the cached format.
			if (useLocale) {
				format = new SimpleDateFormat(key, Locale.getDefault());
			} else {
				format = new SimpleDateFormat(key, Locale.US);
			}
			
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			formats.put(key, format);
		}
		return format;
	}
}
