/*
 * Starts Koin with the app's network, database, multilanguage and mock service modules plus a few
 * test values. It then builds the sports, countries and configuration repositories from Koin and
 * blocks until their data is loaded. As a JUnit rule it does this before each test, then closes
 * the database and stops Koin afterwards. values and await let tests collect LiveData emissions
 * and run the main looper until a wanted value arrives.
 */
package com.rentefen.obs.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.usecase.countries.LoadCountriesByMode
import com.rentefen.obs.core.usecase.sports.LoadSportsByModeUseCase
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.appsettings.ConfigurationRepositoryImpl
import com.rentefen.obs.data.countries.CountryRepositoryImpl
import com.rentefen.obs.data.database.OVPDatabase
import com.rentefen.obs.data.di.DatabaseModules
import com.rentefen.obs.data.di.MultilanguageModules
import com.rentefen.obs.data.di.NetworkModule
import com.rentefen.obs.data.di.ServiceModules
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.data.sports.SportsRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the Local data source (the app's gateways over the JSON assets) in Koin, with the
 * configurations, widget configurations, sports and countries loaded as the start-up preload loads them.
 */
class LocalData : ExternalResource() {
    /**
     * Discards every event and exception; each repository here is handed this logger.
     */
    val noDiagnostics = object : DiagnosticsLogger {
        override fun logEvent(name: String, params: Map<String, String>) = Unit
        override fun logException(e: Throwable) = Unit
    }
    /**
     * These are set only in before, so reading them before the rule has run throws.
     */
    lateinit var koin: Koin
    lateinit var sports: SportsRepositoryImpl
    lateinit var countries: CountryRepositoryImpl
    lateinit var config: ConfigurationRepositoryImpl

    override fun before() {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                NetworkModule.networkModule, DatabaseModules.databaseModule, MultilanguageModules.multilanguageModule,
                ServiceModules.mockModule,
                module {
                    // Named values and the backend environment that the modules resolve.
                    // Request-parameter logging is off, and the database expiry is 3600 seconds.
                    single(named(Config.ENABLE_REQUEST_PARAMS_LOGGING.value)) { false }
                    single(named(Config.DATABASE_EXPIRATION_SECS.value)) { 3600 }
                    single<InfoRegistry> { NoOpInfoRegistry() }
                    single { BackendEnvironment("", "", "http://localhost/", "", "", "", emptyList(), "", "", "") }
                }
            )
        }.koin
        // Each koin.get() resolves a constructor parameter by its type from the modules started
        // above.
        sports = SportsRepositoryImpl(koin.get(), koin.get(), koin.get(), noDiagnostics)
        countries = CountryRepositoryImpl(koin.get(), koin.get(), koin.get(), noDiagnostics)
        config = ConfigurationRepositoryImpl(
            koin.get(), koin.get(), "", "", "",
            RuntimeEnvironment.getApplication().getSharedPreferences("app_version", Context.MODE_PRIVATE), noDiagnostics
        )
        // runBlocking keeps before from returning until all four loads finish, so each test starts
        // on loaded data.
        runBlocking {
            config.loadConfigurations()
            config.loadAllWidgetConfigs()
            LoadSportsByModeUseCase(sports).execute(DataLoadMode.FULL_LOAD)
            LoadCountriesByMode(countries).execute(DataLoadMode.FULL_LOAD)
        }
    }

    /**
     * The database is closed while Koin can still resolve it; stopKoin then lets the next test's
     * before start Koin afresh.
     */
    override fun after() {
        koin.get<OVPDatabase>().close()
        stopKoin()
    }
}

/** Every value the LiveData gives from now on. */
fun <T> LiveData<T>.values(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list += it } }

/** Runs the main looper, waiting for work on other threads, until [done] holds for the last value. */
fun <T> MutableList<T>.await(done: (T) -> Boolean = { true }): T {
    // Up to 500 rounds of idling plus a 10 ms sleep, roughly five seconds, before giving up.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // repeat and let are inline, so this return leaves await itself as soon as the last value
        // passes done.
        lastOrNull()?.takeIf(done)?.let { return it }
        Thread.sleep(10)
    }
    // The failure message names the last value seen, or null when nothing was emitted.
    error("no answer but ${lastOrNull()}")
}
