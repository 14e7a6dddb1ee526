/*
 * Holds the app configuration as a single Room row and converts it to and from the
 * AppConfigurations model. Locale and time zone are embedded as columns of this row. Olympic dates
 * and available locales are not stored here, so the caller of toAppConfigurations must load them
 * elsewhere and pass them in. The list of phase-based sports codes is flattened into one
 * comma-separated string column.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoType

@Entity
data class AppConfigurationsEntity(
    @Embedded val defaultLocale: AppSettingsLocale? = null,
    @Embedded val timeZone: OlympicTimeZone? = null,
    val dayStartOffsetMs: Long? = null,
    val videoAdConfigs: Map<VideoType, VideoAdConfig>? = null,
    val videoAnalyticsAccountId: String? = null,
    val phaseBasedSportsCodes: String? = null,
    val featuredCountryCode: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Int? = 0
) {

    fun toAppConfigurations(
        olympicDates: List<OlympicDate>
        , availableLocales: List<AppSettingsLocale>
    ): AppConfigurations =
        AppConfigurations(olympicDates,
            dayStartOffsetMs,
            defaultLocale,
            availableLocales,
            timeZone,
            videoAdConfigs,
            videoAnalyticsAccountId,
            phaseBasedSportsCodes?.split(","),
            featuredCountryCode
        )

    companion object {
        fun fromAppConfigurations(appConfigurations: AppConfigurations): AppConfigurationsEntity =
            AppConfigurationsEntity(
                defaultLocale = appConfigurations.defaultLocale,
                timeZone = appConfigurations.timeZone,
                dayStartOffsetMs = appConfigurations.dayStartOffsetMs,
                videoAdConfigs = appConfigurations.videoAdConfigs,
                videoAnalyticsAccountId = appConfigurations.videoAnalyticsAccountId,
                phaseBasedSportsCodes = appConfigurations.phaseBasedSportsCodes?.joinToString(","),
                featuredCountryCode = appConfigurations.featuredCountryCode
            )
    }
}
