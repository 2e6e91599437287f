/*
 * Hands out SimpleDateFormat instances set to UTC, one per pattern per thread, since the
 * ThreadLocal gives each thread its own map. The map sits behind a SoftReference, so the garbage
 * collector may drop it under memory pressure.
 */
package com.mivorio.dev84484.app320781;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	private static final ThreadLocal formatCache = new SoftMapThreadLocal();

	public static SimpleDateFormat getFormat(String pattern, boolean defaultLocale) {
		SoftReference ref = (SoftReference) formatCache.get();
		Map formats = (Map) ref.get();
		// A cleared soft reference yields null; a fresh map is made and stored so later calls
		// reuse it.
		if (formats == null) {
			formats = new HashMap();
			formatCache.set(new SoftReference(formats));
		}

		SimpleDateFormat format = (SimpleDateFormat) formats.get(pattern);
		if (format == null) {
			if (defaultLocale) {
				format = new SimpleDateFormat(pattern, Locale.getDefault());
			} else {
				format = new SimpleDateFormat(pattern, Locale.US);
			}
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			formats.put(pattern, format);
		}

		return format;
	}


}
