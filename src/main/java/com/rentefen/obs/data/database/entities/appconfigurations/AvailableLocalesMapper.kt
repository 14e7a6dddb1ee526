/*
 * Converts lists of available locales between Room rows and AppSettingsLocale models item by item,
 * keeping their order; an empty list gives an empty list.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.settings.AppSettingsLocale

internal object AvailableLocalesMapper {
    fun toLocales(entities: List<AvailableLocalesEntity>): List<AppSettingsLocale> =
        entities.map(AvailableLocalesEntity::toAppSettingsLocale)

    fun toEntities(locales: List<AppSettingsLocale>): List<AvailableLocalesEntity> =
        locales.map(AvailableLocalesEntity.Companion::fromAppSettingsLocale)
}
