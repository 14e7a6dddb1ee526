/*
 * Keeps app configurations, widget configs and Olympic-day aggregates in memory, backed by the
 * offline content cache and the remote games gateway. Each load method returns what is in memory
 * first, fetches remotely when the cache holds nothing, and otherwise refreshes stale content
 * before reading the cache. Saving fetched configurations also saves their Olympic dates and
 * invalidates the aggregates. Storing aggregates then copies their start and end times onto the
 * matching Olympic dates. Disaster recovery mode is published through a state flow, and app
 * version info falls back to values kept in SharedPreferences.
 */
package com.rentefen.obs.data.appsettings

import android.content.SharedPreferences
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.AggregateType
import com.rentefen.obs.core.model.photogallery.AggregatesFilter
import com.rentefen.obs.core.model.preferences.PreferenceKey
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.model.settings.AppVersionInfo
import com.rentefen.obs.core.model.settings.ConfigurationKey
import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.gateway.internal.ContentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.EnumMap

/**
 * Remote calls are wrapped in request from the base repository, and only a Result.Success from it
 * is treated as fresh data.
 */
class ConfigurationRepositoryImpl(
    private val gamesGateway: GamesService,
    private val offlineStorageGateway: ContentCache,
    forcedScheduleDate: String,
    forcedScheduleOffset: String,
    private val appVersionFileUrl: String,
    private val sharedPreferences: SharedPreferences,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository(diagnosticsLogger), AppConfigRepository {

    /**
     * Stays null until loadConfigurations or fetchConfigurations sets it. While it is null, the
     * getters that read it return null or false.
     */
    private var configurations: AppConfigurations? = null
    /**
     * Keyed by slug, so a later config for the same slug replaces the earlier one. Entries are
     * added but never removed.
     */
    private val widgetConfigs = EnumMap<WidgetSlug, WidgetConfig>(WidgetSlug::class.java)
    /**
     * Set by the full widget fetch and by loading all widgets from the cache. It makes
     * loadAllWidgetConfigs return the map without touching the cache.
     */
    private var widgetConfigsLoaded = false
    /**
     * Set to true by storeOlympicDateAggregates and never reset, so later loads return the
     * in-memory list.
     */
    private var olympicDateAggregatesLoaded = false
    /**
     * Guarded by synchronizing on the list itself. Readers only ever receive copies.
     */
    private val olympicDateAggregates = mutableListOf<Aggregate>()
    private val disasterRecoveryModeFlow = MutableStateFlow(DisasterRecoveryMode(false, false))

    /**
     * Copies under the lock so callers can iterate while storeOlympicDateAggregates swaps the
     * contents.
     */
    override fun getAggregates(): List<Aggregate> = synchronized(olympicDateAggregates) { olympicDateAggregates.toList() }

    override fun getOlympicDates(): List<OlympicDate>? = configurations?.olympicDates

    fun isOlympicDateAggregatesLoaded(): Boolean = olympicDateAggregatesLoaded

    /**
     * Writes the in-memory configurations. When they are null, nothing is saved.
     */
    override suspend fun persistConfigurations() = storeAppConfigurations(configurations)

    /**
     * FULL_LOAD forces a remote fetch. Otherwise a fetch happens only when the cached mode is
     * stale. The method always returns success.
     */
    override suspend fun getDisasterRecoveryMode(mode: DataLoadMode): Result<Unit> {
        if (
            mode == DataLoadMode.FULL_LOAD ||
            offlineStorageGateway.isStale(ContentType.DISASTER_RECOVERY_MODE)
        ) {
            val result = request { gamesGateway.getDisasterRecoveryMode(ConfigurationKey.DISASTER_RECOVERY) }
            if (result is Result.Success) {
                // The time of the fetch is marked before the new mode is published. On failure the
                // previous mode stays and the method still returns success.
                offlineStorageGateway.markDisasterRecoveryMode()
                disasterRecoveryModeFlow.value = result.data
            }
        }
        return Result.Success(Unit)
    }

    override fun getSettingsLocales(): List<AppSettingsLocale>? = configurations?.availableLocales

    /**
     * Converts the current time into the configured time zone when there is one, then returns the
     * first Olympic date whose day window contains it, with both ends inclusive.
     */
    override fun getActiveOlympicDate(): OlympicDate? {
        val currentDate = configurations?.timeZone?.timezone?.let { Date().convertTimeZone(it) }
            ?: Date()
        // A missing offset is treated as zero and passed to both window bounds.
        val dayStartOffsetMs = configurations?.dayStartOffsetMs ?: 0L
        return configurations?.olympicDates?.firstOrNull { olympicDate ->
            currentDate >= olympicDate.getOlympicDayStartDate(dayStartOffsetMs) &&
                currentDate <= olympicDate.getOlympicDayEndDate(dayStartOffsetMs)
        }
    }

    /**
     * True whenever configurations are held in memory, whatever version they carry.
     */
    override fun isAppUpdateRequired() = configurations != null

    override fun getCurrentLocaleTag(): String? = configurations?.featuredCountryCode

    override fun getDefaultLocale(): AppSettingsLocale? = configurations?.defaultLocale

    /**
     * Reports whether the full set of widget configs has been loaded.
     */
    override fun isDisasterRecoveryActive() = widgetConfigsLoaded

    override fun getTimeZone(): OlympicTimeZone? = configurations?.timeZone

    override fun getWidgetConfig(slug: WidgetSlug): WidgetConfig? = widgetConfigs[slug]

    /**
     * True only when the code appears in phaseBasedSportsCodes. Missing configurations or a
     * missing list give false.
     */
    override fun isFeatureEnabled(code: String): Boolean =
        configurations?.phaseBasedSportsCodes?.contains(code) ?: false

    override fun getVideoAdConfig(videoType: VideoType): VideoAdConfig? =
        configurations?.videoAdConfigs?.get(videoType)

    /**
     * Runs on the injected dispatcher and takes one of three paths: memory, a remote fetch when
     * nothing is cached, or the cache after a refresh.
     */
    override suspend fun loadConfigurations(): Result<AppConfigurations> = withContext(dispatcher) {
        if (configurations != null) {
            Result.Success(configurations!!)
        } else if (!offlineStorageGateway.isCached(ContentType.CONFIGURATIONS)) {
            fetchConfigurations()
        } else {
            // Refreshes stale configurations before reading them from the offline cache
            requestAppConfigurations()
            // The refresh's result is ignored. Whether or not it fetched, this cache read
            // overwrites the field, so a fetch that has just finished is read back from the cache.
            configurations = offlineStorageGateway.getAppConfigurations()
            when (val result = configurations) {
                null -> Result.Error(DomainError.UnknownData())
                else -> Result.Success(result)
            }
        }
    }

    override fun observeDisasterRecoveryMode(): Flow<DisasterRecoveryMode> =
        disasterRecoveryModeFlow

    /**
     * If the configurations are stale, they are fetched. If fresh, the in-memory copy is returned.
     * If fresh but never loaded into memory, the result is an UnknownData error even when the
     * cache holds them.
     */
    override suspend fun requestAppConfigurations(): Result<AppConfigurations> {
        return when {
            offlineStorageGateway.isStale(ContentType.CONFIGURATIONS) -> fetchConfigurations()
            configurations != null -> Result.Success(configurations!!)
            else -> Result.Error(DomainError.UnknownData())
        }
    }

    override suspend fun refreshAggregates(): Result<List<Aggregate>> {
        return when {
            // A failed fetch is returned as is; the in-memory list is left unchanged.
            offlineStorageGateway.isStale(ContentType.OLYPMIC_DATE_AGGREGATES) -> fetchOlympicDateAggregates()
            else -> Result.Success(getAggregates())
        }
    }

    override suspend fun refreshWidgetConfigs(): Result<List<WidgetConfig>> = when {
        // When not stale, returns the in-memory configs in slug order, which may be only those
        // fetched by slug.
        offlineStorageGateway.isStale(ContentType.WIDGET_CONFIGS) -> fetchAllWidgetConfigs()
        else -> Result.Success(widgetConfigs.values.toList())
    }

    override suspend fun loadOlympicDateAggregates(): Result<List<Aggregate>> {
        return when {
            // Once aggregates have been stored by any path, the cache is no longer consulted.
            isOlympicDateAggregatesLoaded() -> Result.Success(getAggregates())
            !offlineStorageGateway.isCached(ContentType.OLYPMIC_DATE_AGGREGATES) -> fetchOlympicDateAggregates()
            else -> {
                // If the refresh fetched, it has already stored the aggregates. The cached list is
                // then stored again here, which also sets the loaded flag.
                refreshAggregates()
                val result = offlineStorageGateway.getAggregates()
                when (result) {
                    null -> Result.Error(DomainError.UnknownData())
                    else -> {
                        storeOlympicDateAggregates(result)
                        Result.Success(result)
                    }
                }
            }
        }
    }

    override suspend fun loadAllWidgetConfigs(): Result<List<WidgetConfig>> {
        return when {
            // Short-circuits on the all-widgets flag, not on whether the map is empty.
            isDisasterRecoveryActive() -> Result.Success(widgetConfigs.values.toList())
            !offlineStorageGateway.isCached(ContentType.WIDGET_CONFIGS) -> fetchAllWidgetConfigs()
            else -> {
                // The refresh result is ignored, and the cached list is read afterwards either
                // way.
                refreshWidgetConfigs()
                val result = offlineStorageGateway.getWidgetConfigs()
                when {
                    result == null -> Result.Error(DomainError.UnknownData())
                    else -> {
                        storeWidgetConfigs(result)
                        // Set only after the cached list has been merged into the map.
                        widgetConfigsLoaded = true
                        Result.Success(result)
                    }
                }
            }
        }
    }

    /**
     * Passes false as allWidgets to the cache save and leaves widgetConfigsLoaded untouched.
     */
    override suspend fun fetchWidgetConfigsBySlugs(slugs: List<WidgetSlug>) =
        fetchWidgetConfigs(slugs, false)

    /**
     * Tries the remote file first and persists both values on success. On failure it falls back to
     * the stored pair.
     */
    override suspend fun getAppVersion(): Result<AppVersionInfo> {
        val remoteRequestResult = request { gamesGateway.getAppVersionInfo(appVersionFileUrl) }
        if (remoteRequestResult is Result.Success) {
            with(remoteRequestResult.data) {
                // The two values are written in separate edits, so each one is applied on its own.
                sharedPreferences.edit()
                    .putInt(PreferenceKey.APP_VERSION.key, this.minRequiredBuildVersionNumber).apply()
                sharedPreferences.edit()
                    .putLong(PreferenceKey.APP_EOL.key, this.endOfLifeDate.time).apply()
            }
            return remoteRequestResult
        }
        val versionCodeLocal = sharedPreferences.getInt(PreferenceKey.APP_VERSION.key, 0)
        val endOfLifeDateLocal = sharedPreferences.getLong(PreferenceKey.APP_EOL.key, 0)
        // Zero is the read default for both keys, so a stored zero counts as missing. Version 12
        // with end-of-life 0 returns the remote failure.
        val localStoredValues = versionCodeLocal != 0 && endOfLifeDateLocal != 0L
        return if (localStoredValues) {
            Result.Success(
                AppVersionInfo(
                    minRequiredBuildVersionNumber = versionCodeLocal,
                    endOfLifeDate = Date(endOfLifeDateLocal)
                )
            )
        } else {
            // With no complete stored pair, the original remote failure is returned.
            remoteRequestResult
        }
    }

    /**
     * The flag follows the outcome of the last full fetch, so a failure resets it to false.
     */
    private suspend fun fetchAllWidgetConfigs() =
        fetchWidgetConfigs(WidgetSlug.values().toList(), true)
            .also { widgetConfigsLoaded = it is Result.Success }

    /**
     * Saving and assigning run inside the request block after the gateway call returns, so the
     * field is set only on a path that produced data.
     */
    private suspend fun fetchConfigurations(): Result<AppConfigurations> = withContext(dispatcher) {
        request {
            gamesGateway.getAppConfigurations().also {
                storeAppConfigurations(it)
                configurations = it
            }
        }
    }

    private suspend fun storeAppConfigurations(appConfigurations: AppConfigurations?) {
        appConfigurations?.let { offlineStorageGateway.saveAppConfigurations(it) }
        // Aggregates are invalidated whenever new Olympic dates are saved, because
        // storeOlympicDateAggregates copies aggregate times onto those dates.
        appConfigurations?.olympicDates?.let {
            offlineStorageGateway.saveOlympicDates(it)
            offlineStorageGateway.invalidate(ContentType.OLYPMIC_DATE_AGGREGATES)
        }
    }

    private suspend fun fetchWidgetConfigs(
        slugs: List<WidgetSlug>,
        allWidgets: Boolean
    ): Result<List<WidgetConfig>> = withContext(dispatcher) {
        request {
            // The in-memory map is updated before the cache save.
            gamesGateway.getWidgetConfigs(slugs).also {
                storeWidgetConfigs(it)
                offlineStorageGateway.saveWidgetConfigs(it, allWidgets)
            }
        }
    }

    /**
     * Merges by slug into the field and returns the same elements in the same order.
     */
    private fun storeWidgetConfigs(widgetConfigs: List<WidgetConfig>) = widgetConfigs.map {
        this.widgetConfigs[it.slug] = it
        it
    }

    /**
     * Requests only OLYMPIC_DAY aggregates. The items are saved to the cache before being stored
     * in memory.
     */
    override suspend fun fetchOlympicDateAggregates(): Result<List<Aggregate>> = withContext(dispatcher) {
        request {
            gamesGateway.getAggregates(AggregatesFilter(AggregateType.OLYMPIC_DAY)).items.also {
                offlineStorageGateway.saveAggregates(it)
                storeOlympicDateAggregates(it)
            }
        }
    }

    private suspend fun storeOlympicDateAggregates(results: List<Aggregate>) {
        // The lock covers only the list swap. The date updates below run outside it.
        synchronized(olympicDateAggregates) {
            olympicDateAggregates.clear()
            olympicDateAggregates.addAll(results)
        }
        val modifiedOlympicDates = arrayListOf<OlympicDate>()
        // Mutates the OlympicDate objects held by configurations, so getActiveOlympicDate sees the
        // new bounds. With dates A and B and only A matched by key, A takes the aggregate's times,
        // B keeps its own, and both are saved. With no configurations, an empty list is saved.
        configurations?.olympicDates?.forEach { olympicDate ->
            results.firstOrNull { aggregate ->
                aggregate.key == olympicDate.dateString
            }?.also { olympicDate.startDate = it.startDate; olympicDate.endDate = it.endDate }
            modifiedOlympicDates.add(olympicDate)
        }
        offlineStorageGateway.saveOlympicDates(modifiedOlympicDates)
        // Set last, after the cache has been updated.
        olympicDateAggregatesLoaded = true
    }
}
