/*
 * Extension helpers on Date: re-reading its wall-clock time in another zone, adding milliseconds,
 * and wrapping it in a default-zone Calendar.
 */
package com.rentefen.obs.core.util

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun Date.convertTimeZone(timezone: TimeZone): Date {
    val format = DateFormat.getDateTimeInstance()
    format.timeZone = timezone
    // The date is formatted in the target zone and parsed back in the default zone, so the instant
    // shifts by the offset difference and keeps only the precision the default format prints.
    return DateFormat.getDateTimeInstance().parse(format.format(this)) ?: Date()
}

fun Date.addMillis(millis: Long): Date {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time + millis
    return calendar.time
}

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar
}
