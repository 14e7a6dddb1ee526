/*
 * Describes one numbered Olympic day and derives its window by shifting the base date by an
 * offset.
 */
package com.rentefen.obs.core.model.settings

import com.rentefen.obs.core.util.addMillis
import java.util.Date

private const val ONE_DAY_MS: Long = 24 * 60 * 60 * 1_000L

data class OlympicDate(
    val day: Int,
    val date: Date,
    val dateString: String,
    var startDate: Date?,
    var endDate: Date?,
) {
    fun getOlympicDayStartDate(dayStartOffsetMs: Long): Date {
        return date.addMillis(dayStartOffsetMs)
    }

    /**
     * End is start plus exactly 86,400,000 ms, so a 3-hour offset spans 03:00 to 03:00 the next
     * day.
     */
    fun getOlympicDayEndDate(dayStartOffsetMs: Long): Date {
        return getOlympicDayStartDate(dayStartOffsetMs).addMillis(ONE_DAY_MS)
    }
}
