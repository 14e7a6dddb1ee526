/*
 * Drives the schedule overview, key-dates and sport-details view models against fake repositories
 * that answer calls by method name, checking which days, rows and session filters they produce.
 * All the fakes, the single `FilterRepositoryImpl` and the `asked` log are shared by every view
 * model built here, so a day or sport chosen through one is read by the next. Tests call the view
 * models directly and flush the main looper, wait on off-main-thread row building with
 * `awaitLoaded`, or host the real fragments through `ScreenHost`, where `ScheduleOverviewFragment`
 * and `ScheduleDetailsFragment` are wired to `overview()` and `details()`.
 */
package com.rentefen.obs.ui

import android.os.Looper
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.SpecialSportIds
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.NotificationsRepository
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.repository.internalapp.KeyDateRepository
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.appsettings.IsFeatureEnabledUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.SaveAppSettingsUseCase
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.internalapp.keydates.GetKeyDates
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.notifications.NotificationUseCases
import com.rentefen.obs.core.usecase.schedule.GetScheduleItemsUseCase
import com.rentefen.obs.core.usecase.schedule.GetTimeZoneOptionUseCase
import com.rentefen.obs.core.usecase.schedule.GetVideoSessionsUseCase
import com.rentefen.obs.core.usecase.schedule.ObserveScheduleItemStatusUpdatesUseCase
import com.rentefen.obs.core.usecase.schedule.ObserveVideoSessionStatusUpdatesUseCase
import com.rentefen.obs.core.usecase.schedule.RemoveVideoSessionsUseCase
import com.rentefen.obs.core.usecase.schedule.SetTimeZoneOptionUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.data.filter.FilterRepositoryImpl
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.schedule.details.ScheduleDetailsFragment
import com.rentefen.obs.ui.screens.schedule.details.ScheduleDetailsViewModel
import com.rentefen.obs.ui.screens.schedule.keydates.ScheduleKeyDatesViewModel
import com.rentefen.obs.ui.screens.schedule.overview.ScheduleOverviewFragment
import com.rentefen.obs.ui.screens.schedule.overview.ScheduleOverviewViewModel
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.ui.event_list.detail.EventDetailAdapter
import com.rentefen.obs.widget_schedule.ui.sport_list.SportListAdapter
import com.rentefen.obs.widget_schedule.util.ScheduleMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import tv.obs.ovp.bei.R
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The schedule by day and sport (job 11) and the events of one sport on one day (job 12) through
 * their view models, the app's schedule use cases, filter repository and schedule mapper.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

    /**
     * Day numbers 1 and 2 sit exactly one day apart (86,400,000 ms); each carries the date string
     * the session filter later reports.
     */
    private val days = listOf(OlympicDate(1, Date(0), "2021-07-24", null, null), OlympicDate(2, Date(86_400_000), "2021-07-25", null, null))
    /**
     * A `var` read on each `getOlympicDates` call, so setting it to null inside a test changes
     * what every use case built afterwards sees.
     */
    private var configuredDays: List<OlympicDate>? = days
    private val judo = Sport(SportId("d-jud"), "Judo", "JUD")
    private val swimming = Sport(SportId("d-swm"), "Swimming", "SWM")
    /**
     * Every `ScheduleSessionFilter` passed to `getScheduleSessions`, in call order; assertions
     * read the last one as the latest request.
     */
    private val asked = mutableListOf<ScheduleSessionFilter>()
    /**
     * One Judo session, one Swimming session and a ceremony with no sport, so each filter outcome
     * can be told apart.
     */
    private val sessions = listOf(
        VideoSession(VideoSessionId("s-1"), title = "Judo heats", sport = judo, eventUnitCount = 0),
        VideoSession(VideoSessionId("s-2"), title = "Swimming heats", sport = swimming),
        VideoSession(VideoSessionId("s-3"), title = "Opening", isCeremony = true),
    )
    /**
     * Sessions are kept when the sport code matches or is null, and when the filter does not ask
     * for ceremonies or the session is one. For example, sportCode "JUD" with isCeremony false
     * keeps only "Judo heats". Any method not listed gets an empty flow.
     */
    private val schedule = fake<ScheduleRepository> { name, args ->
        when (name) {
            "getScheduleSessions" -> Result.Success(sessions.filter { session ->
                val filter = (args[0] as ScheduleSessionFilter).also { asked += it }
                (filter.sportCode == null || session.sport?.code == filter.sportCode) && (filter.isCeremony != true || session.isCeremony)
            })
            "getScheduleItems" -> Result.Success(emptyList<Any>())
            "refreshScheduleSessions" -> Result.Success(Unit)
            "getTimeZoneOption" -> TimeZoneOption.OLYMPIC
            else -> emptyFlow<Any>()
        }
    }.instance
    /**
     * The active date is the second day, which is where day selectors start. Feature checks are
     * always off.
     */
    private val config = fake<AppConfigRepository> { name, _ ->
        when (name) {
            "getOlympicDates" -> configuredDays
            "getActiveOlympicDate" -> days[1]
            "getTimeZone" -> OlympicTimeZone(TimeZone.getTimeZone("Asia/Tokyo"), "Asia/Tokyo")
            "isFeatureEnabled" -> false
            else -> emptyFlow<Any>()
        }
    }.instance
    /**
     * Looks a sport up by id value among Judo and Swimming; an unknown id gives null.
     */
    private val sports = GetSportUseCase(fake<SportRepository> { _, args -> listOf(judo, swimming).firstOrNull { it.id.value == args[0] } }.instance)
    /**
     * Translation echoes the key, which is why assertions expect raw keys such as
     * "schedule/keyDates" as row names.
     */
    private val texts = GetLocalizedText(fake<LocaleRepository> { name, args -> if (name == "translate") args[0] else null }.instance)
    /**
     * No favourite countries, features off, and names sorted for the UK locale.
     */
    private val mapper = ScheduleMapper(
        GetFavoriteCountries(fake<CountryRepository> { _, _ -> emptyList<Any>() }.instance, fake<FavoriteRepository> { _, _ -> emptyList<Any>() }.instance),
        IsFeatureEnabledUseCase(config), MultiLanguageSortHelper(Locale.UK), texts
    )
    /**
     * One filter repository for all view models, so a sport or day set through `GetFilterSet` here
     * is seen by the overview and the details alike.
     */
    private val filters = FilterRepositoryImpl()
    /**
     * One key date lasting an hour, from time zero.
     */
    private val keyDates = fake<KeyDateRepository> { _, _ ->
        Result.Success(listOf(KeyDate(title = "Judo finals", category = "Finals", start = Date(0), end = Date(3_600_000))))
    }

    init {
        // As the app's start does, for the times the rows show
        FormatUtil.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * Each call builds a fresh view model over the shared fakes.
     */
    private fun overview() = ScheduleOverviewViewModel(
        GetOlympicDatesUseCase(config), GetOlympicDateUseCase(config), GetOlympicTimeZoneUseCase(config), SaveAppSettingsUseCase(config),
        GetFilterSet(filters), sports, texts, GetKeyDates(keyDates.instance), ObserveVideoSessionStatusUpdatesUseCase(schedule),
        GetTimeZoneOptionUseCase(schedule), SetTimeZoneOptionUseCase(schedule), GetVideoSessionsUseCase(schedule), mapper,
        NoOpInfoRegistry(), RefreshAppSettingsUseCase(config), ObserveDisasterRecoveryModeUseCase(config)
    )

    @Test
    fun aDayListsItsSportsCeremoniesAndKeyDatesAndASportNarrowsIt() {
        val viewModel = overview()
        // The day selector starts on today, the second day
        assertEquals(2, viewModel.getDaySelectorState().startIndex)

        // Picks day 1; the load is posted to the main looper, which the next line runs.
        viewModel.selectOlympicDate(1)
        shadowOf(Looper.getMainLooper()).idle()
        val day = (viewModel.pageStates.value as UiState.Loaded).data
        // Key dates lead, then ceremonies, then each sport with sessions that day, in the mapper's
        // order.
        assertEquals(listOf("schedule/keyDates", "schedule/ceremonies", "Judo", "Swimming"), day.map { it.name })
        // The request carries the chosen day's date string.
        assertEquals("2021-07-24", asked.last().olympicDateString)

        // A sport picked in the filter narrows the day and names the filter button
        viewModel.selectOlympicDate(2)
        // Chooses Judo in the overview's sport filter set; it only takes effect when the day is
        // loaded again.
        GetFilterSet(filters)(viewModel.sportFilterSetId).singleSelection = "d-jud"
        viewModel.loadSessionsForDay(2)
        shadowOf(Looper.getMainLooper()).idle()
        // With a sport chosen, the request is narrowed to its code.
        assertEquals("JUD", asked.last().sportCode)
        assertEquals("Judo", viewModel.filterButtonText.value)
        // Ceremonies drop out because the ceremony session has no sport code matching "JUD".
        assertEquals(listOf("schedule/keyDates", "Judo"), (viewModel.pageStates.value as UiState.Loaded).data.map { it.name })

        // The key dates entry shows the day's key dates instead
        GetFilterSet(filters)(viewModel.sportFilterSetId).singleSelection = SpecialSportIds.KEY_DATES.sportId.value
        // Choosing the key-dates entry switches the page to that day's key dates.
        viewModel.loadSessionsForDay(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.isKeyDatesSelected())
        // Key-date rows are built off the main thread, so this polls rather than relying on one
        // idle.
        assertEquals(2, awaitLoaded { viewModel.keyDateStates.value }.size)
    }

    // Rows are built off the main thread
    private fun <T> awaitLoaded(state: () -> UiState<T>?): T {
        // Up to 200 tries of 10 ms each, about two seconds, before failing with the last state.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (state() as? UiState.Loaded)?.let { return it.data }
            Thread.sleep(10)
        }
        error("not loaded: ${state()}")
    }

    /**
     * Shares the same filter repository, so it reads the day and sport set through the overview.
     */
    private fun details() = ScheduleDetailsViewModel(
            GetFilterSet(filters), sports, IsFeatureEnabledUseCase(config), GetVideoSessionsUseCase(schedule),
            RemoveVideoSessionsUseCase(schedule), GetScheduleItemsUseCase(schedule), ObserveScheduleItemStatusUpdatesUseCase(schedule),
            ObserveVideoSessionStatusUpdatesUseCase(schedule), GetOlympicDateUseCase(config), GetOlympicDatesUseCase(config),
            GetTimeZoneOptionUseCase(schedule), GetOlympicTimeZoneUseCase(config),
            NotificationUseCases(fake<NotificationsRepository>().instance, fake<MediaRepository>().instance), texts, mapper, false
        )

    @get:Rule
    val locale = LocaleRule()

    @Test
    fun theScheduleOpensOnItsDayAndASportOnItsEvents() {
        // Hosts the real fragments, giving them view models built from this test's fakes.
        val screens = ScreenHost(module {
            viewModel { overview() }
            viewModel { details() }
        })

        val schedule = screens.open<ScheduleOverviewFragment>(NavGraphDirections.actionScheduleLanding())
        val sports = schedule.binding.sportsRecyclerView
        // Wraps the adapter's row count in `UiState.Loaded` so the same polling helper waits until
        // the list has rows.
        awaitLoaded { (schedule.binding.sportsRecyclerView.adapter as SportListAdapter).itemCount.takeIf { it > 0 }?.let { UiState.Loaded(it) } }
        // Lays the screen out so the recycler view binds its rows.
        screens.idle()
        // Four rows: key dates, ceremonies, Judo and Swimming.
        assertEquals(4, sports.adapter?.itemCount)
        // Judo, after the ceremonies (the key dates lead the list)
        with(screens) { sports.clickRow(2) }

        // The tap navigated to the sport's event list.
        assertEquals(R.id.scheduleDetails, screens.navController.currentDestination?.id)
        val judo = screens.current<ScheduleDetailsFragment>()
        // Waits until the event list has items before checking what was requested.
        awaitLoaded { (judo.binding.eventList.adapter as EventDetailAdapter).items.takeIf { it.isNotEmpty() }?.let { UiState.Loaded(it) } }
        // The details screen requested the tapped sport.
        assertEquals("JUD", asked.last().sportCode)
    }

    @Test
    fun withoutConfiguredDaysEachDayPickerOpensOnDayZero() {
        // With no configured days, every day picker has a single position.
        configuredDays = null
        // Built here because no helper makes the key-dates view model.
        val keyDatesPage = ScheduleKeyDatesViewModel(
            GetOlympicDatesUseCase(config), GetFilterSet(filters), GetKeyDates(keyDates.instance),
            GetTimeZoneOptionUseCase(schedule), GetOlympicTimeZoneUseCase(config), mapper
        )
        // The maximum index falls back to 0 rather than failing on null.
        assertEquals(0, keyDatesPage.getDaySelection().maxIndex)
        assertEquals(0, overview().getDaySelectorState().maxIndex)
        assertEquals(0, details().getDaySelectorState().maxIndex)
    }

    @Test
    fun theEventsOfASportFollowTheDayChosenOnTheSchedule() {
        // The schedule screen sets up the shared day filter the sport's page reads
        overview().selectOlympicDate(1)
        // Created after the overview chose day 1 in the shared filters, so the details view model
        // starts on that day.
        val details = details()
        details.selectSport(SportId("d-jud"))
        // The rows come from an off-main-thread build, hence the wait.
        val rows = awaitLoaded { details.scheduleItemsState.value }

        // The sport's name comes from the sport use case's lookup of "d-jud".
        assertEquals("Judo", details.sportViewData.value?.name)
        // The whole filter must match: the first day, the sport's code, and both ceremony flags
        // false.
        assertEquals(ScheduleSessionFilter(olympicDateString = "2021-07-24", sportCode = "JUD", isCeremony = false, isVictoryCeremony = false), asked.last())
        // Only session rows are compared; other row types in the list are ignored.
        assertEquals(listOf("Judo heats"), rows.filterIsInstance<SessionItemViewData>().map { it.title })

        // Changing the day issues a fresh request for the same sport.
        details.selectDay(2)
        awaitLoaded { details.scheduleItemsState.value }
        // The latest request now carries the second day's date string.
        assertEquals("2021-07-25", asked.last().olympicDateString)
        // The selector follows the chosen day, which here is also the second position.
        assertEquals(2, details.getDaySelectorState().startIndex)
    }
}
