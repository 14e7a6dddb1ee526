/*
 * Preloads app data through use cases. checkVersion first runs a startup gate in strict order: an
 * optional version check, authentication, a full configuration load and a locale update. It then
 * loads favorites and runs the remaining content loads concurrently. execute refreshes the
 * configurations and, only if that succeeds, refreshes the same content set in refresh-only mode.
 * Concurrent loads go through ParallelLoader, which starts each task in the caller's
 * coroutineScope as soon as it is added and later awaits them all.
 */
package com.rentefen.obs.data.util.preload

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.usecase.aggregate.GetAggregatesByModeUseCase
import com.rentefen.obs.core.usecase.appsettings.CheckAppVersionUseCase
import com.rentefen.obs.core.usecase.appsettings.GetAppConfigurationsUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsUseCase
import com.rentefen.obs.core.usecase.appsettings.LoadAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.countries.LoadCountriesByMode
import com.rentefen.obs.core.usecase.internalapp.contacts.GetContacts
import com.rentefen.obs.core.usecase.internalapp.venues.GetVenuesUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetSelectedLocale
import com.rentefen.obs.core.usecase.multilanguage.LoadLocaleContent
import com.rentefen.obs.core.usecase.multilanguage.UpdateSelectedLocale
import com.rentefen.obs.core.usecase.sports.LoadSportsByModeUseCase
import com.rentefen.obs.core.usecase.user.favorites.LoadAllFavorites
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.EnumMap

class PreloaderImpl(
    private val loadAllCountries: LoadCountriesByMode,
    private val loadAllSports: LoadSportsByModeUseCase,
    private val loadAllVenues: GetVenuesUseCase,
    private val loadAllContacts: GetContacts,
    private val loadAppConfigurations: GetAppConfigurationsUseCase,
    private val loadLanguageContent: LoadLocaleContent,
    private val updateSelectedLocale: UpdateSelectedLocale,
    private val getSelectedLocale: GetSelectedLocale,
    private val loadAllWidgetConfigs: GetWidgetConfigsUseCase,
    private val loadOlympicDateAggregates: GetAggregatesByModeUseCase,
    private val authenticateApplication: LoadAppSettingsUseCase,
    private val loadAllFavorites: LoadAllFavorites,
    private val checkAppVersion: CheckAppVersionUseCase,
    private val getDisasterRecoveryMode: RefreshAppSettingsUseCase,
    private val loadVenuesAndContacts: Boolean
) : PreloadTask {

    /**
     * Set while execute runs so that a call made during a refresh returns at once. It is reset in
     * finally, so a failure or cancellation does not block later refreshes.
     */
    private var isRefreshing = false

    override suspend fun execute() {
        if (isRefreshing) return

        isRefreshing = true

        // coroutineScope keeps execute suspended until every async load has finished, so finally
        // clears the flag only after the whole refresh ends.
        try { coroutineScope {
            val configResponse = loadAppConfigurations(DataLoadMode.REFRESH_ONLY)

            // On a configuration error no content is refreshed. Whether or not it fails, execute
            // returns Unit, and errors from the content loads are not reported to its caller.
            if (configResponse is Result.Error) {
                Timber.e(null as Throwable?, "Failed to refresh configurations: ${configResponse.error}")
            } else {
                val loader = ParallelLoader(this)
                loader.loadRefreshableContent(loadVenuesAndContacts, DataLoadMode.REFRESH_ONLY)
                loader.start()
            }

        } } finally {
            isRefreshing = false
        }
    }

    /**
     * Returns the gate's error unchanged if it fails. Otherwise it returns the result of start(),
     * which is Success or the first content-load error in LoadKey order. The favorites result does
     * not affect the return value.
     */
    override suspend fun checkVersion(data: VersionCheckData): Result<Unit> = coroutineScope {
        // load initial setup
        val result = firstPreload(data)
        if (result is Result.Error) return@coroutineScope result

        // load the content of the app
        loadAllFavorites(Unit)
        val loader = ParallelLoader(this)
        loader.loadRefreshableContent(loadVenuesAndContacts, DataLoadMode.FULL_LOAD)
        loader.start()
    }

    /**
     * Each step runs only if the previous one succeeded. The outcome of updateSelectedLocale is
     * not checked.
     */
    private suspend fun firstPreload(data: VersionCheckData): Result<Unit> = withContext(Dispatchers.Default) {
        // Version check, authentication and configurations must succeed in this order
        if (data.isVersionCheckEnabled) {
            val result = checkAppVersion(data.versionCode)
            if (result is Result.Error) return@withContext result
        }

        val result = authenticateApplication(Unit)
        if (result is Result.Error) return@withContext result

        val configResult = loadAppConfigurations(DataLoadMode.FULL_LOAD)
        if (configResult is Result.Error) return@withContext configResult

        updateSelectedLocale(Unit)
        Result.Success(Unit)
    }

    /**
     * Each task is already running when the next one is added. Because the locale is read while
     * the tasks are being added, LOAD_COPY is scheduled only when a locale is selected.
     */
    private fun ParallelLoader.loadRefreshableContent(
        loadVenuesAndContacts: Boolean,
        loadMode: DataLoadMode
    ) {
        addTask(LoadKey.GET_ALL_COUNTRIES) {
            loadAllCountries(loadMode)
        }

        addTask(LoadKey.GET_ALL_SPORTS) {
            loadAllSports(loadMode)
        }

        addTask(LoadKey.LOAD_WIDGET_CONFIGS) {
            loadAllWidgetConfigs(loadMode)
        }

        addTask(LoadKey.LOAD_AGGREGATES) {
            loadOlympicDateAggregates(loadMode)
        }

        addTask(LoadKey.DISASTER_RECOVERY_MODE) {
            getDisasterRecoveryMode(loadMode)
        }

        val locale = getSelectedLocale(Unit)
        if (locale != null) {
            addTask(LoadKey.LOAD_COPY) {
                loadLanguageContent(
                    LoadLocaleContent.LoadParams(
                    locale,
                    loadMode
                ))
            }
        }

        // Venues and contacts are loaded only when the constructor flag allows it.
        if (loadVenuesAndContacts) {
            addTask(LoadKey.GET_ALL_VENUES) {
                loadAllVenues(loadMode)
            }

            addTask(LoadKey.GET_ALL_CONTACTS) {
                loadAllContacts(loadMode)
            }
        }
    }

    private class ParallelLoader(private val scope: CoroutineScope) {
        private val tasks = EnumMap<LoadKey, Deferred<Result<Any>>>(LoadKey::class.java)

        fun addTask(key: LoadKey, method: suspend () -> Result<Any>) {
            // A task that throws instead of returning Result.Error makes the enclosing
            // coroutineScope fail. Re-adding a key replaces the map entry, but the earlier task
            // still runs in the scope.
            tasks[key] = scope.async {
                method.invoke()
            }
        }

        // Awaits all tasks and returns the first error, if any
        suspend fun start(): Result<Unit> {
            // awaitAll rethrows if any task threw.
            val results = tasks.values.awaitAll()
            return if (results.any { it is Result.Error })
                // getCompleted cannot fail here because every task has been awaited. EnumMap
                // iterates in enum order, so if GET_ALL_SPORTS and GET_ALL_CONTACTS both fail, the
                // sports error is returned.
                tasks.values.map { it.getCompleted() }.first { it is Result.Error } as Result.Error
            else
                Result.Success(Unit)
        }
    }

    /**
     * Declaration order decides which error start() reports when several loads fail.
     */
    private enum class LoadKey {
        GET_ALL_COUNTRIES,
        GET_ALL_SPORTS,
        GET_ALL_VENUES,
        GET_ALL_CONTACTS,
        LOAD_COPY,
        LOAD_WIDGET_CONFIGS,
        LOAD_AGGREGATES,
        DISASTER_RECOVERY_MODE
    }
}
