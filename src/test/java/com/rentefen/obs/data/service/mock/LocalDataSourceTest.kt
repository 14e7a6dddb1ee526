/*
 * Runs the app's schedule, key-date, medal, athlete-search, favourite and translation paths
 * against the Local data source, checking the answers against the bundled data. Each test builds a
 * real repository from the Koin graph held by the LocalData rule and wraps it in the use case the
 * app calls. JUnit creates a new test instance, and so a new rule, for every test method.
 * Repositories built inside one test therefore share no state with another.
 */
package com.rentefen.obs.data.service.mock

import android.content.Context
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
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
import com.rentefen.obs.core.usecase.internalapp.keydates.GetKeyDates
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.multilanguage.LoadLocaleContent
import com.rentefen.obs.core.usecase.schedule.GetVideoSessionsUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.AddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.sports.AddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSportIds
import com.rentefen.obs.core.usecase.user.favorites.sports.RemoveFavoriteSport
import com.rentefen.obs.data.athletes.AthleteRepositoryImpl
import com.rentefen.obs.data.di.ServiceModules
import com.rentefen.obs.data.favorites.FavoriteRepositoryImpl
import com.rentefen.obs.data.favorites.storage.SharedPreferencesFavoriteStorage
import com.rentefen.obs.data.internalapp.contacts.KeyDatesRepositoryImpl
import com.rentefen.obs.data.medalstable.MedalsTableRepositoryImpl
import com.rentefen.obs.data.multilanguage.MultiLanguageContentRepositoryImpl
import com.rentefen.obs.data.schedule.ScheduleRepositoryImpl
import com.rentefen.obs.data.schedule.ScheduleSSEHelper
import com.rentefen.obs.ui.LocalData
import com.rentefen.obs.ui.await
import com.rentefen.obs.ui.values
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The data source "Local" (job 3): the data jobs through the app's own gateways, repositories and
 * use cases, served by ServiceModules.mockModule from the JSON assets.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest {

    /**
     * The Robolectric application; only the favourites test uses it, to open real
     * SharedPreferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    // The data modules and the Local services, with the sports and countries the start-up preload loads first
    @get:Rule
    val local = LocalData()
    /**
     * A getter, not a stored value, so the rule's Koin graph is read only inside a test body,
     * after the rule has wrapped the test.
     */
    private val koin get() = local.koin
    /**
     * Read through the rule for the same reason; every repository here gets this logger.
     */
    private val noDiagnostics get() = local.noDiagnostics

    @Test
    fun scheduleOfADayHasLiveFinishedAndUpcomingSessionsAndKeyDates() = runBlocking {
        // The two leading dependencies come from the Local Koin graph. The SSE helper is a fake
        // whose handler answers Unit to any call, so the sessions depend only on the fetched data.
        val schedule = ScheduleRepositoryImpl(
            koin.get(), koin.get(), fake<ScheduleSSEHelper> { _, _ -> Unit }.instance, false, VideoStatus.LIVE, false, noDiagnostics
        )

        // The second argument to execute is false.
        val result = GetVideoSessionsUseCase(schedule).execute(ScheduleSessionFilter(olympicDateString = "2021-07-25"), false)

        // The cast throws if the use case returned an error, which fails the test. The filter
        // keeps only sessions whose competitionDate is the requested day.
        val sessions = (result as Result.Success).data.filter { it.competitionDate == "2021-07-25" }
        // Set equality: all four statuses must occur among the day's sessions, and no other status
        // may.
        assertEquals(
            setOf(VideoStatus.FINISHED, VideoStatus.LIVE, VideoStatus.PRE_LIVE, VideoStatus.SCHEDULED),
            sessions.map { it.status }.toSet()
        )
        // single throws unless exactly one session of the day is live.
        val live = sessions.single { it.status == VideoStatus.LIVE }
        // Pairing the sport name with the stream path checks both in one assertion; a missing
        // sport or stream yields null and fails.
        assertEquals("Judo" to "/streams/s-5.m3u8", live.sport?.name to live.stream?.stream)
        // Order matters: the two fields of play must come in this order.
        assertEquals(listOf("Mat 1", "Mat 2"), live.fieldsOfPlay?.map { it.name })

        // Key dates are asked for the same day as the schedule, through a repository that also
        // resolves from the Koin graph.
        val keyDates = GetKeyDates(KeyDatesRepositoryImpl(koin.get(), noDiagnostics)).execute(KeyDateFilter(olympicDay = "2021-07-25"))
        assertTrue((keyDates as Result.Success).data.any { it.title == "Judo finals" && it.venue?.name == "Judo Arena" })
    }

    @Test
    fun medalsNameTheirWinnersAndCountTheCountries() = runBlocking {
        // One repository serves both the medal list and the medal counts, so the two answers come
        // from the same data.
        val medals = MedalsTableRepositoryImpl(koin.get(), false, noDiagnostics)

        // With the default MedalsFilter the Local data yields nine medals.
        val won = (GetMedals(medals).execute(GetMedals.Params(MedalsFilter(), false)) as Result.Success).data
        assertEquals(9, won.size)
        val first = won.first()
        // One list compares type, athlete name, country name and sport name of the first medal at
        // once.
        assertEquals(listOf(MedalType.GOLD, "Femke van Dam", "Netherlands", "Swimming"),
            listOf(first.medalType, first.athlete?.fullName, first.country?.name, first.sport?.name))

        val counts = (GetMedalCounts(medals).execute(GetMedalCounts.Params(MedalCountFilter(), false)) as Result.Success).data
        // Totals are summed with null counted as 0. They must add up to the number of medals, so
        // each medal is counted once: nine medals mean totals summing to 9.
        assertEquals(won.size, counts.sumOf { it.total ?: 0 })
        // Every count row must name both a country and a sport.
        assertTrue(counts.all { it.country != null && it.sport != null })
    }

    @Test
    fun athleteSearchAnswersWithAthletes() {
        val athletes = AthleteRepositoryImpl(koin.get(), noDiagnostics)

        // Not run in runBlocking; the test waits on the emitted values until one is a Success,
        // passing over any earlier state.
        val result = SearchAthletesResult(athletes).execute(SearchFilter("sato")).values().await { it is Result.Success }

        // Entries of the result may be null, hence the safe call.
        assertTrue((result as Result.Success).data.any { it?.fullName == "Kenji Sato" })
    }

    @Test
    fun favouritesOfAUserAreKeptByTheService() = runBlocking {
        // A real SharedPreferences file under Robolectric. The test clears it later to stand for a
        // device without a local copy.
        val preferences = app.getSharedPreferences("favorites", Context.MODE_PRIVATE)
        // Device storage and the service from the Koin graph back the same repository.
        val favourites = FavoriteRepositoryImpl(SharedPreferencesFavoriteStorage(preferences), koin.get(), noDiagnostics)
        // Answers true to any call; the add and remove use cases take it as their first argument.
        val loggedIn = fake<MediaRepository> { _, _ -> true }.instance

        // Worked sequence: add swimming, add judo, add a country, remove swimming. This leaves
        // judo as the only sport and the one country.
        AddFavoriteSport(loggedIn, favourites)("d-swm")
        AddFavoriteSport(loggedIn, favourites)("d-jud")
        AddFavoriteCountry(loggedIn, favourites)("o-ned")
        RemoveFavoriteSport(loggedIn, favourites)("d-swm")
        // GetFavoriteSportIds is invoked as a function with Unit.
        assertEquals(listOf(SportId("d-jud")), GetFavoriteSportIds(favourites)(Unit))

        // Logging in again replaces the device's list by the service's
        preferences.edit().clear().commit()
        // The device copy is empty at this point. Only the service can supply the lists read
        // below, so they prove the service kept both favourites.
        favourites.updateForNewUserStatus(true)
        assertEquals(listOf(SportId("d-jud")), favourites.getSportIds())
        assertEquals(listOf(CountryId("o-ned")), favourites.getCountryIds())
    }

    @Test
    fun translationsComeFromTheEnglishCopy() = runBlocking {
        // Three dependencies resolve from the Koin graph.
        val copy = MultiLanguageContentRepositoryImpl(koin.get(), koin.get(), koin.get(), noDiagnostics)

        // A full load of the en-GB copy must succeed before any text lookup below.
        val loaded = LoadLocaleContent(copy).execute(LoadLocaleContent.LoadParams(AppSettingsLocale("en-GB", "en-GB"), DataLoadMode.FULL_LOAD))

        assertTrue(loaded is Result.Success)
        // Keys are path-like; this one resolves to the English label.
        assertEquals("Watch", GetLocalizedText(copy).getText(ContentParams("navigation/watch")))
        // The pair fills the maxSports placeholder, giving the sentence with 3 in it.
        assertEquals("You can follow up to 3 sports.",
            GetLocalizedText(copy).getText(ContentParams("sportslist/error.maximumReached", listOf("maxSports" to "3"))))

        // Another language is fetched while the stored copy is still fresh (the mock service answers English)
        val french = AppSettingsLocale("fr-FR", "fr-FR")
        // The locale is switched before the load, so the load below is for French.
        copy.setLocale(french)
        assertTrue(LoadLocaleContent(copy).execute(LoadLocaleContent.LoadParams(french, DataLoadMode.FULL_LOAD)) is Result.Success)
        // The lookup still gives the English label, because the Local service answered with
        // English.
        assertEquals("Watch", GetLocalizedText(copy).getText(ContentParams("navigation/watch")))
    }
}
