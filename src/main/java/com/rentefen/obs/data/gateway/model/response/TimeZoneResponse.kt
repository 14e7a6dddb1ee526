/*
 * A Moshi-generated adapter reads a single name field, which toOlympicTimeZone turns into a
 * TimeZone while keeping the raw name.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.squareup.moshi.JsonClass

import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class TimeZoneResponse (
    val name: String
) {

    fun toOlympicTimeZone() = OlympicTimeZone(
        timezone = TimeZone.getTimeZone(name),
        name = name
    )

}
