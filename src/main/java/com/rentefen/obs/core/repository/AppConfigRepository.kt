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
    fun isFeatureEnabled(identifier: String): Boolean

    /**
     * Plain Boolean checks that do not suspend; they read whatever configuration is already held.
     */
    fun isAppUpdateRequired(): Boolean
    fun isDisasterRecoveryActive(): Boolean

    /**
     * Nullable: a slug or video type may have no matching config.
     */
    fun getWidgetConfig(slug: WidgetSlug): WidgetConfig?
    fun getVideoAdConfig(type: VideoType): VideoAdConfig?

    fun getSettingsLocales(): List<AppSettingsLocale>
    /**
     * Non-null, unlike the config lookups above, so an implementation must always produce some
     * locale.
     */
    fun getSelectedLocale(): AppSettingsLocale
    fun getCurrentLocaleTag(): String

    fun getTimeZone(): OlympicTimeZone

    fun getOlympicDates(): List<OlympicDate>
    /**
     * Non-null, so one OlympicDate must always be reported as active.
     */
    fun getActiveOlympicDate(): OlympicDate

    fun getAggregates(): List<Aggregate>

    // Streams / flows
    fun observeDisasterRecoveryMode(): Flow<DisasterRecoveryMode?>

    // Suspended fetch / refresh APIs
    suspend fun fetchWidgetConfigs(): Result<List<WidgetConfig>>

    /**
     * Fetches only the given slugs, where fetchWidgetConfigs takes no argument.
     */
    suspend fun fetchWidgetConfigsBySlugs(
        slugs: List<WidgetSlug>
    ): Result<List<WidgetConfig>>

    suspend fun fetchAppVersionInfo(): Result<AppVersionInfo>

    suspend fun fetchAggregates(): Result<List<Aggregate>>

    suspend fun loadAggregates(): Result<List<Aggregate>>
    suspend fun refreshAggregates(): Result<List<Aggregate>>

    suspend fun refreshWidgetConfigs(): Result<List<WidgetConfig>>

    // Maintenance
    suspend fun refreshAppConfigurations(): Result<AppConfigurations>
    suspend fun requestAppConfigurations(): Result<AppConfigurations>
    /**
     * Unlike refreshAppConfigurations, this returns neither the configurations nor a Result.
     */
    suspend fun refreshConfigurations()

    /**
     * Reports only success or failure, not the loaded configurations.
     */
    suspend fun loadConfigurations(
        mode: DataLoadMode
    ): Result<Unit>
}
