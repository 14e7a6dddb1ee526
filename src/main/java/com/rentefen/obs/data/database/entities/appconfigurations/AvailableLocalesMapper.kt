package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.settings.AppSettingsLocale

/**
 * Each element is mapped in order, and an empty list gives an empty list.
 */
internal fun List<AvailableLocalesEntity>.toLocales(): List<AppSettingsLocale> =
    map(AvailableLocalesEntity::toAppSettingsLocale)

internal fun List<AppSettingsLocale>.toEntities(): List<AvailableLocalesEntity> =
    map(AvailableLocalesEntity.Companion::fromAppSettingsLocale)
