/*
 * Checks that RFC 822 dates with an offset or GMT, ISO 8601 with an offset or Z and fractional
 * seconds, and padded stored text all normalize to one UTC stored text. Unreadable input gives
 * null from parse and the empty string from parseToStored, and format words the gap to a given
 * now.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateParserTest {
    @Test
    public void readsEachFormIntoTheStoredFormAndFormatsRelativeToNow() {
        // +0100 is one hour ahead of UTC, so 15:30 is stored as 14:30.
        assertEquals("2024-03-05 14:30:00", DateParser.parseToStored("Tue, 05 Mar 2024 15:30:00 +0100"));
        assertEquals("2024-03-05 14:30:00", DateParser.parseToStored("Tue, 5 Mar 2024 14:30:00 GMT"));
        // +02:00 takes two hours off, so 16:30 becomes 14:30.
        assertEquals("2024-03-05 14:30:00", DateParser.parseToStored("2024-03-05T16:30:00+02:00"));
        assertEquals("2024-03-05 14:30:00", DateParser.parseToStored("2024-03-05T14:30:00.250Z"));
        assertEquals("2024-03-05 14:30:00", DateParser.parseToStored(" 2024-03-05 14:30:00 "));
        // Stored texts sort as the dates do.
        assertEquals(-1, Integer.signum(DateParser.parseToStored("2024-03-05T09:00:00Z")
                .compareTo(DateParser.parseToStored("Wed, 06 Mar 2024 08:00:00 GMT"))));

        assertNull(DateParser.parse("yesterday"));
        assertNull(DateParser.parse("2024-03-05 14:30:00 and more"));
        // Slash dates are not read, so the result is the empty string rather than null.
        assertEquals("", DateParser.parseToStored("05/03/2024"));

        Date now = DateParser.parse("2024-03-05 14:30:00");
        assertEquals("5 minutes ago", DateParser.format(DateParser.parse("2024-03-05 14:25:00"), now));
        assertEquals("2 hours ago", DateParser.format(DateParser.parse("2024-03-05 12:30:00"), now));
    }
}
