/*
 * Holds an Olympic day number and its backend date string, decoded by Moshi, and turns them into
 * an OlympicDate.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.settings.OlympicDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OlympicDateResponse(
    val day: Int,
    @Json(name = "date") val dateString: String
) {

    /**
     * Keeps the raw string next to the date parsed by backendStringToDate; start and end dates are
     * left null.
     */
    fun toOlympicDate(): OlympicDate {
        return OlympicDate(
                day = day,
                date = dateString.backendStringToDate(),
                dateString = dateString,
                startDate = null,
                endDate = null
        )
    }
}
