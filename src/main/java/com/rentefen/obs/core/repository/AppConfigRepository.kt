package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.model.settings.AppVersionInfo
import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import kotlinx.coroutines.flow.Flow

interface AppConfigRepository {

    // Resolution / source info
    fun isFeatureEnabled(code: String): Boolean

    /**
     * Plain Boolean checks that do not suspend; they read whatever configuration is already held.
     */
    fun isAppUpdateRequired(): Boolean
    fun isDisasterRecoveryActive(): Boolean

    /**
     * Nullable: a slug or video type may have no matching config.
     */
    fun getWidgetConfig(slug: WidgetSlug): WidgetConfig?
    fun getVideoAdConfig(videoType: VideoType): VideoAdConfig?

    /**
     * Like the config lookups above, these are null while no configurations are loaded.
     */
    fun getSettingsLocales(): List<AppSettingsLocale>?
    fun getDefaultLocale(): AppSettingsLocale?
    fun getCurrentLocaleTag(): String?

    fun getTimeZone(): OlympicTimeZone?

    fun getOlympicDates(): List<OlympicDate>?
    /**
     * Null when no olympic date is active now.
     */
    fun getActiveOlympicDate(): OlympicDate?

    fun getAggregates(): List<Aggregate>

    // Streams / flows
    fun observeDisasterRecoveryMode(): Flow<DisasterRecoveryMode>

    // Suspended fetch / refresh APIs
    suspend fun loadAllWidgetConfigs(): Result<List<WidgetConfig>>

    /**
     * Fetches only the given slugs, where loadAllWidgetConfigs takes no argument.
     */
    suspend fun fetchWidgetConfigsBySlugs(
        slugs: List<WidgetSlug>
    ): Result<List<WidgetConfig>>

    suspend fun getAppVersion(): Result<AppVersionInfo>

    suspend fun fetchOlympicDateAggregates(): Result<List<Aggregate>>

    suspend fun loadOlympicDateAggregates(): Result<List<Aggregate>>
    suspend fun refreshAggregates(): Result<List<Aggregate>>

    suspend fun refreshWidgetConfigs(): Result<List<WidgetConfig>>

    // Maintenance
    suspend fun loadConfigurations(): Result<AppConfigurations>
    suspend fun requestAppConfigurations(): Result<AppConfigurations>
    /**
     * Unlike loadConfigurations, this returns neither the configurations nor a Result.
     */
    suspend fun persistConfigurations()

    /**
     * Reports only success or failure, not the loaded disaster recovery mode.
     */
    suspend fun getDisasterRecoveryMode(
        mode: DataLoadMode
    ): Result<Unit>
}
