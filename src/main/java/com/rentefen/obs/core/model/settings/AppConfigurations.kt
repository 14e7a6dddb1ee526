/*
 * Holds the app's remote settings in one value: Olympic dates, day offset, locales, time zone,
 * per-video-type ad configs and more, each nullable and defaulting to null.
 */
package com.rentefen.obs.core.model.settings

import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.video.VideoType

/**
 * olympicDates is the only var, so it can be replaced after construction.
 */
data class AppConfigurations(
    var olympicDates: List<OlympicDate>? = null,
    val dayStartOffsetMs: Long? = null,
    val defaultLocale: AppSettingsLocale? = null,
    val availableLocales: List<AppSettingsLocale>? = null,
    val timeZone: OlympicTimeZone? = null,
    val videoAdConfigs: Map<VideoType, VideoAdConfig>? = null,
    val videoAnalyticsAccountId: String? = null,
    val phaseBasedSportsCodes: List<String>? = null,
    val featuredCountryCode: String? = null,
)
