/*
 * Converts lists between OlympicDateEntity rows and OlympicDate models one item at a time, keeping
 * order and size.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.settings.OlympicDate

internal object OlympicDateMapper {
    fun toOlympicDates(entities: List<OlympicDateEntity>): List<OlympicDate> =
        entities.map(OlympicDateEntity::toOlympicDate)

    fun toEntities(dates: List<OlympicDate>): List<OlympicDateEntity> =
        dates.map(OlympicDateEntity.Companion::fromOlympicDate)
}
