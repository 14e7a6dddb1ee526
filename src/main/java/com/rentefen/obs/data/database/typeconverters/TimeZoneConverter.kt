/*
 * Converts a TimeZone to its ID string and back.
 */
package com.rentefen.obs.data.database.typeconverters

import java.util.TimeZone

class TimeZoneConverter {

    fun timeZoneToId(timeZone: TimeZone): String {
        return timeZone.id
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an unrecognised ID instead of throwing.
     */
    fun timeZoneFromId(value: String): TimeZone {
        return TimeZone.getTimeZone(value)
    }
}
