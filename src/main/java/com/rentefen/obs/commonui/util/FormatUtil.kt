/*
 * Formats dates, elapsed durations, counts, zero-padded numbers and UTC offsets into display
 * strings, taking patterns and texts from the app's string resources. initialize(Context) must run
 * before formatDate or any read of noTimeText. It fills a shared map with one SimpleDateFormat per
 * FormatType in the default locale, then sets the flag that formatDate checks. The other methods
 * keep no state and work without initialization.
 */
package com.rentefen.obs.commonui.util

import android.content.Context
import android.text.format.DateUtils
import com.rentefen.obs.commonui.R
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object FormatUtil {
    enum class FormatType {
        MONTH_NAME,
        TIME,
        DATE,
        TIME_DOT_DATE,
        DATE_TIME,
        DURATION_MAX_HOUR,
        DURATION_OVER_HOUR,
        YEAR_MONTH_DAY,
        HOUR_MIN_SECONDS
    }

    private var initialized = false
    /**
     * Filled only by initialize, so each entry is one formatter instance shared by every caller of
     * formatDate.
     */
    private val formatters = mutableMapOf<FormatType, DateFormat>()
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, as with any
     * lateinit property.
     */
    lateinit var noTimeText: String


    fun formatDate(date: Date, format: FormatType): String {
        // Throws rather than formatting when initialize has not run yet.
        if(!initialized) {
            throw RuntimeException("Initialize using com.rentefen.obs.common.util.FormatUtil.initialize(Context)")
        }

        // initialize stores an entry for all nine types, so this only fires if the map is
        // incomplete.
        if(!formatters.containsKey(format)) {
            throw RuntimeException("Formatter for type $format not initialized")
        }

        // DateFormat.format(Object) accepts the millisecond Long and formats it as a date.
        return formatters[format]!!.format(date.time)
    }

    fun formatDuration(durationInSeconds: Int?): String {
        if(durationInSeconds == null) {
            return ""
        }
        // The result is "MM:SS", or "H:MM:SS" once an hour is reached, so 3725 seconds gives
        // "1:02:05".
        return DateUtils.formatElapsedTime(durationInSeconds.toLong())
    }

    /**
     * A count in the device locale's digits and grouping, e.g. 1234 gives "1,234" in English.
     */
    fun formatAmount(amount: Int): String = NumberFormat.getIntegerInstance().format(amount)

    /**
     * Pads the absolute value to at least length digits and puts any minus sign in front, so the
     * sign does not count toward length: -5 gives "-05" and 123 gives "123".
     */
    fun padNumber(number: Int, length: Int = 2): String {
        val sign = if(number < 0) "-" else ""

        // Pad with 0 and ignore sign
        val string = String.format("%0" + length + "d", abs(number))

        return sign + string
    }

    /**
     * format utc offset into sign and hours [and minutes]
     *
     * since not all zones have 0 minutes, the minutes are appended when they are not 0
     * @param offset tz offset in milli seconds
     */
    fun formatUtcOffset(context: Context?, offset: Int): String {
        // Without a context there are no string resources, so the result is empty.
        if(context == null) { return "" }
        // calculate hours and minutes
        val totalMinutes = offset / 1000 / 60
        // set correct sign
        val sign = if (totalMinutes >= 0) "+" else "-"
        // Integer division truncates toward zero, so both parts come out as magnitudes and
        // leftover seconds are dropped. For example, -12600000 ms is -210 minutes, giving sign
        // "-", hours 3 and minutes 30.
        val hours = abs(totalMinutes / 60)
        val minutes = abs(totalMinutes - (totalMinutes / 60) * 60)
        // Whole-hour offsets use the shorter resource, so 3600000 ms passes "+" and "1".
        return if (minutes == 0) {
            context.getString(R.string.utc_offset_hours, sign, hours.toString())
        } else {
            context.getString(R.string.utc_offset_hours_minutes, sign, hours.toString(), minutes.toString())
        }
    }


    /**
     * Each call rebuilds all nine formatters from this context's resources and the locale that is
     * current at that moment.
     */
    fun initialize(context: Context) {
        formatters[FormatType.MONTH_NAME] = SimpleDateFormat(context.getString(R.string.month_name_format), Locale.getDefault())
        formatters[FormatType.TIME] = SimpleDateFormat(context.getString(R.string.time_format), Locale.getDefault())

        formatters[FormatType.DATE] = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
        formatters[FormatType.TIME_DOT_DATE] = SimpleDateFormat(context.getString(R.string.time_dot_date_format), Locale.getDefault())
        formatters[FormatType.DATE_TIME] = SimpleDateFormat(context.getString(R.string.date_time_format), Locale.getDefault())
        formatters[FormatType.DURATION_MAX_HOUR] = SimpleDateFormat(context.getString(R.string.duration_max_hour_format), Locale.getDefault())
        formatters[FormatType.DURATION_OVER_HOUR] = SimpleDateFormat(context.getString(R.string.duration_over_hour_format), Locale.getDefault())
        formatters[FormatType.YEAR_MONTH_DAY] = SimpleDateFormat(context.getString(R.string.year_month_day_format), Locale.getDefault())
        formatters[FormatType.HOUR_MIN_SECONDS] = SimpleDateFormat(context.getString(R.string.hour_min_seconds_format), Locale.getDefault())

        noTimeText = context.getString(R.string.no_time_text)

        // Set last, after the map and noTimeText are filled, so formatDate passes its check only
        // once setup is complete.
        initialized = true
    }
}
