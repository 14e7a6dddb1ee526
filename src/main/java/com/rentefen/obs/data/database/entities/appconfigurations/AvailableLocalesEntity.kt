/*
 * Stores one available app locale per Room row and converts to and from AppSettingsLocale by
 * copying both fields unchanged.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.settings.AppSettingsLocale

@Entity
data class AvailableLocalesEntity(
    @PrimaryKey val locale: String,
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
