/*
 * Orders OlympicDate values by their day alone using compareValues, so two dates with the same day
 * compare as equal.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.settings.OlympicDate

class OlympicDayComparator<T> : Comparator<OlympicDate> {
    override fun compare(
        first: OlympicDate,
        second: OlympicDate
    ) = compareValues(first.day, second.day)
}
