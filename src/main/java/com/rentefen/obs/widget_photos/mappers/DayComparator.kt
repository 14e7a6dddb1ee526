/*
 * Orders OlympicDate values by their day number, ascending, for day-by-day carousel ordering.
 */
package com.rentefen.obs.widget_photos.mappers

import com.rentefen.obs.core.model.settings.OlympicDate

class DayComparator : Comparator<OlympicDate> {
    override fun compare(first: OlympicDate, second: OlympicDate): Int {
        return compareValues(first.day, second.day)
    }
}
