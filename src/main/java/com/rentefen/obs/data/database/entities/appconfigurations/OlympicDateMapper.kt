package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.settings.OlympicDate

/**
 * Each element is mapped in order, and an empty list gives an empty list.
 */
internal fun List<OlympicDateEntity>.toOlympicDates(): List<OlympicDate> =
    map(OlympicDateEntity::toOlympicDate)

internal fun List<OlympicDate>.toEntities(): List<OlympicDateEntity> =
    map(OlympicDateEntity.Companion::fromOlympicDate)
