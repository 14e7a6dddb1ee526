// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: dates as the page writes them: milliseconds since the epoch.
package com.valsafen.android.internal.util;

import java.util.Date;
import org.json.JSONObject;

public final class DateSerializer {
    private DateSerializer() {
    }

    /** The date of an event: its "date" entry, else now. */
    public static Date parseDate(JSONObject json) {
        return json != null && json.has("date") ? new Date(json.optLong("date")) : new Date();
    }

    public static Date deserialize(String value) {
        try {
            return new Date((long) Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public static String serialize(Date date) {
        return date == null ? "null" : "new Date(" + date.getTime() + ")";
    }
}
