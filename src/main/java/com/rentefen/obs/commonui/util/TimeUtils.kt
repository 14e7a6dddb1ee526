/*
 * Picks a greeting period from the current hour, formats a date relative to now, and shortens
 * time-zone IDs. getTimeOfDay and getRelativeTime both read the clock at call time, so their
 * results depend on when they are called.
 */
package com.rentefen.obs.commonui.util

import android.text.format.DateUtils
import com.rentefen.obs.core.util.toCalendar
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    enum class TimeOfDay(val contentId: String) {
        MORNING("watch/dayView.greetings.morning"),
        AFTERNOON("watch/dayView.greetings.afternoon"),
        EVENING("watch/dayView.greetings.evening"),
        NIGHT("watch/dayView.greetings.night")
    }

    fun getTimeOfDay(): TimeOfDay {
        // Night runs from hour 0 through 7, so 7:59 gives NIGHT and 8:00 gives MORNING.
        return when(Date().toCalendar()[Calendar.HOUR_OF_DAY]) {
            in 0..7 -> TimeOfDay.NIGHT
            in 8..11 -> TimeOfDay.MORNING
            in 12..17 -> TimeOfDay.AFTERNOON
            in 18..23 -> TimeOfDay.EVENING
            // In case of invalid hour
            else -> throw Exception("Time of day could not be determined, hour not valid")
        }
    }

    /**
     * Uses minute resolution and abbreviated wording, and the result is lowercased in the default
     * locale.
     */
    fun getRelativeTime(date: Date): String =
            DateUtils.getRelativeTimeSpanString(date.time, Date().time, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString().lowercase(Locale.getDefault())

    fun stripTimeZonePrefix(timeZoneName: String): String =
            if(timeZoneName.contains("/")) {
                // Keeps only the text after the last slash, so "America/New_York" becomes
                // "New_York".
                timeZoneName.substring(timeZoneName.lastIndexOf("/")+1)
            } else {
                timeZoneName
            }

}
