/*
 * Parses backend date strings into Date by trying a fixed list of SimpleDateFormat patterns in
 * order under one lock, after trimming fraction digits beyond milliseconds.
 * backendStringToDateOrNull wraps the throwing version and maps any failure to null.
 */
package com.rentefen.obs.data.gateway.model.response

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Above API level M the offset patterns use XXX, otherwise ZZZ. The first pattern that parses
 * wins, and parse may stop before the end of the text, so the bare date pattern comes last.
 */
private val formatters = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
    listOf(
        createDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"),
        createDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"),
        createDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
        createDateFormat("yyyy-MM-dd HH:mm:ssXXX"),
        createDateFormat("yyyy-MM-dd HH:mm:ss"),
        createDateFormat("yyyy-MM-dd")
    )
else
    listOf(
        createDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"),
        createDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZ"),
        createDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ"),
        createDateFormat("yyyy-MM-dd HH:mm:ssZZZ"),
        createDateFormat("yyyy-MM-dd HH:mm:ss"),
        createDateFormat("yyyy-MM-dd")
    )

/**
 * Fraction digits past the milliseconds, which SimpleDateFormat would count as more milliseconds.
 */
private val subMillisecondDigits = Regex("""(\.\d{3})\d+""")

fun String.backendStringToDate(): Date = synchronized(formatters) {
    // The formatters are shared by every thread and SimpleDateFormat is not thread-safe.
    val text = replace(subMillisecondDigits, "$1")
    formatters.forEach {
        try {
            return it.parse(text)
        } catch (e: Exception) {
            // try the next format
        }
    }
    // The message keeps the original text, not the trimmed one.
    throw IllegalArgumentException("Unparseable date: `$this`")
}

fun String.backendStringToDateOrNull(): Date? {
    return try {
        backendStringToDate()
    } catch (e: Exception) {
        null
    }
}

private fun createDateFormat(pattern: String): SimpleDateFormat {
    return SimpleDateFormat(pattern, Locale.US).apply {
        // Only patterns with a literal 'Z' are pinned to UTC; the others read text without an
        // offset in the default time zone.
        if (pattern.contains("\'Z\'")) {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }
}
