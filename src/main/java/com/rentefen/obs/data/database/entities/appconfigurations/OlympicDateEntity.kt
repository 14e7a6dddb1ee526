/*
 * Stores one OlympicDate per Room row and converts to and from the model by copying every field
 * unchanged.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.settings.OlympicDate
import java.util.Date

@Entity
data class OlympicDateEntity(
    val day: Int,
    val date: Date,
    @PrimaryKey val dateString: String,
    var startDate: Date?,
    var endDate: Date?
) {

    fun toOlympicDate(): OlympicDate =
        OlympicDate(
            day = day,
            date = date,
            startDate = startDate,
            endDate = endDate,
            dateString = dateString
        )

    companion object {
        fun fromOlympicDate(olympicDate: OlympicDate): OlympicDateEntity =
            OlympicDateEntity(
                day = olympicDate.day,
                date = olympicDate.date,
                startDate = olympicDate.startDate,
                endDate = olympicDate.endDate,
                dateString = olympicDate.dateString
            )
    }
}
