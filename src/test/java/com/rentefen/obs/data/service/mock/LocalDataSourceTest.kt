package com.rentefen.obs.data.service.mock

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResult
import com.rentefen.obs.core.usecase.countries.LoadCountriesByMode
import com.rentefen.obs.core.usecase.internalapp.keydates.GetKeyDates
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.multilanguage.LoadLocaleContent
import com.rentefen.obs.core.usecase.schedule.GetVideoSessionsUseCase
import com.rentefen.obs.core.usecase.sports.LoadSportsByModeUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.AddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.sports.AddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSportIds
import com.rentefen.obs.core.usecase.user.favorites.sports.RemoveFavoriteSport
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.athletes.AthleteRepositoryImpl
import com.rentefen.obs.data.countries.CountryRepositoryImpl
import com.rentefen.obs.data.database.OVPDatabase
import com.rentefen.obs.data.di.DatabaseModules
import com.rentefen.obs.data.di.MultilanguageModules
import com.rentefen.obs.data.di.NetworkModule
import com.rentefen.obs.data.di.ServiceModules
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.favorites.FavoriteRepositoryImpl
import com.rentefen.obs.data.favorites.storage.SharedPreferencesFavoriteStorage
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.data.internalapp.contacts.KeyDatesRepositoryImpl
import com.rentefen.obs.data.medalstable.MedalsTableRepositoryImpl
import com.rentefen.obs.data.multilanguage.MultiLanguageContentRepositoryImpl
import com.rentefen.obs.data.schedule.ScheduleRepositoryImpl
import com.rentefen.obs.data.schedule.ScheduleSSEHelper
import com.rentefen.obs.data.sports.SportsRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The data source "Local" (job 3): the data jobs through the app's own gateways, repositories and
 * use cases, served by ServiceModules.mockModule from the JSON assets.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val noDiagnostics = object : DiagnosticsLogger {
        override fun logEvent(name: String, params: Map<String, String>) = Unit
        override fun logException(e: Throwable) = Unit
    }
    private lateinit var koin: Koin

    @Before
    fun startLocalDataSource() {
        // The data modules and the Local services, with the two settings the tweaks give them
        koin = startKoin {
            androidContext(app)
            modules(
                NetworkModule.networkModule, DatabaseModules.databaseModule, MultilanguageModules.multilanguageModule,
                ServiceModules.mockModule,
                module {
                    single(named(Config.ENABLE_REQUEST_PARAMS_LOGGING.value)) { false }
                    single(named(Config.DATABASE_EXPIRATION_SECS.value)) { 3600 }
                    single<InfoRegistry> { NoOpInfoRegistry() }
                    single { BackendEnvironment("", "", "http://localhost/", "", "", "", emptyList(), "", "", "") }
                }
            )
        }.koin
        // What the start-up preload loads first: the sports and countries the other lists refer to
        runBlocking {
            LoadSportsByModeUseCase(SportsRepositoryImpl(koin.get(), koin.get(), koin.get(), noDiagnostics)).execute(DataLoadMode.FULL_LOAD)
            LoadCountriesByMode(CountryRepositoryImpl(koin.get(), koin.get(), koin.get(), noDiagnostics)).execute(DataLoadMode.FULL_LOAD)
        }
    }

    @After
    fun stop() {
        koin.get<OVPDatabase>().close()
        stopKoin()
    }

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        var last: T? = null
        observeForever { last = it }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        error("no answer but $last")
    }

    @Test
    fun scheduleOfADayHasLiveFinishedAndUpcomingSessionsAndKeyDates() = runBlocking {
        val schedule = ScheduleRepositoryImpl(
            koin.get(), koin.get(), fake<ScheduleSSEHelper> { _, _ -> Unit }.instance, false, VideoStatus.LIVE, false, noDiagnostics
        )

        val result = GetVideoSessionsUseCase(schedule).execute(ScheduleSessionFilter(olympicDateString = "2021-07-25"), false)

        val sessions = (result as Result.Success).data.filter { it.competitionDate == "2021-07-25" }
        assertEquals(
            setOf(VideoStatus.FINISHED, VideoStatus.LIVE, VideoStatus.PRE_LIVE, VideoStatus.SCHEDULED),
            sessions.map { it.status }.toSet()
        )
        val live = sessions.single { it.status == VideoStatus.LIVE }
        assertEquals("Judo" to "/streams/s-5.m3u8", live.sport?.name to live.stream?.stream)
        assertEquals(listOf("Mat 1", "Mat 2"), live.fieldsOfPlay?.map { it.name })

        val keyDates = GetKeyDates(KeyDatesRepositoryImpl(koin.get(), noDiagnostics)).execute(KeyDateFilter(olympicDay = "2021-07-25"))
        assertTrue((keyDates as Result.Success).data.any { it.title == "Judo finals" && it.venue?.name == "Judo Arena" })
    }

    @Test
    fun medalsNameTheirWinnersAndCountTheCountries() = runBlocking {
        val medals = MedalsTableRepositoryImpl(koin.get(), false, noDiagnostics)

        val won = (GetMedals(medals).execute(GetMedals.Params(MedalsFilter(), false)) as Result.Success).data
        assertEquals(9, won.size)
        val first = won.first()
        assertEquals(listOf(MedalType.GOLD, "Femke van Dam", "Netherlands", "Swimming"),
            listOf(first.medalType, first.athlete?.fullName, first.country?.name, first.sport?.name))

        val counts = (GetMedalCounts(medals).execute(GetMedalCounts.Params(MedalCountFilter(), false)) as Result.Success).data
        assertEquals(won.size, counts.sumOf { it.total ?: 0 })
        assertTrue(counts.all { it.country != null && it.sport != null })
    }

    @Test
    fun athleteSearchAnswersWithAthletes() {
        val athletes = AthleteRepositoryImpl(koin.get(), noDiagnostics)

        val result = SearchAthletesResult(athletes).execute(SearchFilter("sato")).await { it is Result.Success }

        assertTrue((result as Result.Success).data.any { it?.fullName == "Kenji Sato" })
    }

    @Test
    fun favouritesOfAUserAreKeptByTheService() = runBlocking {
        val preferences = app.getSharedPreferences("favorites", Context.MODE_PRIVATE)
        val favourites = FavoriteRepositoryImpl(SharedPreferencesFavoriteStorage(preferences), koin.get(), noDiagnostics)
        val loggedIn = fake<MediaRepository> { _, _ -> true }.instance

        AddFavoriteSport(loggedIn, favourites)("d-swm")
        AddFavoriteSport(loggedIn, favourites)("d-jud")
        AddFavoriteCountry(loggedIn, favourites)("o-ned")
        RemoveFavoriteSport(loggedIn, favourites)("d-swm")
        assertEquals(listOf(SportId("d-jud")), GetFavoriteSportIds(favourites)(Unit))

        // Logging in again replaces the device's list by the service's
        preferences.edit().clear().commit()
        favourites.updateForNewUserStatus(true)
        assertEquals(listOf(SportId("d-jud")), favourites.getSportIds())
        assertEquals(listOf(CountryId("o-ned")), favourites.getCountryIds())
    }

    @Test
    fun translationsComeFromTheEnglishCopy() = runBlocking {
        val copy = MultiLanguageContentRepositoryImpl(koin.get(), koin.get(), koin.get(), noDiagnostics)

        val loaded = LoadLocaleContent(copy).execute(LoadLocaleContent.LoadParams(AppSettingsLocale("en-GB", "en-GB"), DataLoadMode.FULL_LOAD))

        assertTrue(loaded is Result.Success)
        assertEquals("Watch", GetLocalizedText(copy).getText(ContentParams("navigation/watch")))
        assertEquals("You can follow up to 3 sports.",
            GetLocalizedText(copy).getText(ContentParams("sportslist/error.maximumReached", listOf("maxSports" to "3"))))
    }
}
