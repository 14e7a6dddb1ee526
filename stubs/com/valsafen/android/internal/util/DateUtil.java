// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: reads an ISO 8601 date.
package com.valsafen.android.internal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** The date of an ISO 8601 text, or null when it is not one. */
    public static Calendar parseDate(String text) {
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd"}) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
                return calendar;
            } catch (ParseException | NullPointerException e) {
                // Try the next form.
            }
        }
        return null;
    }
}
