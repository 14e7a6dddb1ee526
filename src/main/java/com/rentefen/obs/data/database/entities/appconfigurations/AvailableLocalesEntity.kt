package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.settings.AppSettingsLocale

/**
 * Holds only locale and displayName. Both directions copy the two fields unchanged.
 */
data class AvailableLocalesEntity(
    val locale: String,
    val displayName: String
) {

    fun toAppSettingsLocale(): AppSettingsLocale = AppSettingsLocale(
        locale = locale,
        displayName = displayName
    )

    companion object {
        fun fromAppSettingsLocale(locale: AppSettingsLocale): AvailableLocalesEntity =
            AvailableLocalesEntity(
                locale = locale.locale,
                displayName = locale.displayName
            )
    }
}
