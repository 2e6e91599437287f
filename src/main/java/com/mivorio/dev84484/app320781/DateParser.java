/*
 * Turns feed date texts into Dates by trying a fixed list of patterns in order and taking the
 * first that reads the whole text. Dates are written back in one stored pattern, so parsed feed
 * dates and the current time share a single form. Dates can also be rendered relative to another
 * Date for display.
 */
package com.mivorio.dev84484.app320781;

import android.text.format.DateUtils;

import java.text.ParsePosition;
import java.util.Date;

/**
 * Reads feed dates and writes them in the one stored form, a sortable UTC text.
 */
final class DateParser {
    static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The stored form first, then RFC 822 (RSS pubDate), then ISO 8601 (Atom).
     */
    private static final String[] FORMATS = {
            STORED_FORMAT,
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm:ss z",
            "d MMM yyyy HH:mm:ss Z",
            "d MMM yyyy HH:mm:ss z",
            "EEE, d MMM yyyy HH:mm Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd",
    };

    /**
     * The date of the whole text, or null when it fits none of the formats.
     */
    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        // Trimmed first, because the whole-text check below would otherwise reject feed text that
        // carries surrounding whitespace.
        String trimmed = text.trim();
        for (String pattern : FORMATS) {
            ParsePosition position = new ParsePosition(0);
            Date date = DateFormatCache.getFormat(pattern, false).parse(trimmed, position);
            // A pattern may match only the start of the text: "2012-05-01T10:00" has no zone, so
            // every ISO pattern fails, and "yyyy-MM-dd" stops at index 10 of 16, so the text is
            // rejected rather than silently losing its time.
            if (date != null && position.getIndex() == trimmed.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * The text's date in the stored form, or "" when it fits no format.
     */
    static String parseToStored(String text) {
        Date date = parse(text);
        return date == null ? "" : toStored(date);
    }

    /**
     * The date relative to now, such as "5 minutes ago".
     */
    static String format(Date date, Date now) {
        // A minimum resolution of one minute means the span is never reported in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The current time in the stored pattern, the same form that parseToStored writes.
     */
    static String currentDate() {
        return toStored(new Date());
    }

    private static String toStored(Date date) {
        return DateFormatCache.getFormat(STORED_FORMAT, false).format(date);
    }
}
