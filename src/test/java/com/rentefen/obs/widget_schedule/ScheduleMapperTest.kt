/*
 * Checks three groupings made by ScheduleMapper. Key dates become category headers with their
 * items, a day's video sessions become sport groups with counts, and schedule items become session
 * headers, each followed by its events. The mapper is built once from fakes: countries NED (1) and
 * BEL (2) with only NED a favourite, every feature check answering false, English sorting, and
 * localized text returned as "text:" plus its key. Times come from at(hour), counted from the
 * epoch and formatted in UTC, so at(18) shows as 18:00.
 */
package com.rentefen.obs.widget_schedule

import org.robolectric.RuntimeEnvironment
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.internalapp.KeyDateLocation
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.video.VideoFieldOfPlay
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.appsettings.IsFeatureEnabledUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.widget_schedule.data.model.EmptySessionItemViewData
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.data.model.ScheduleTimeViewData
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.ui.keydates.HeaderViewData
import com.rentefen.obs.widget_schedule.ui.keydates.KeyDateItemViewData
import com.rentefen.obs.widget_schedule.util.ScheduleMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The schedule's grouping rules: key dates by category (job 11), sports of a day (job 11), sessions and their events (job 12). */
@RunWith(RobolectricTestRunner::class)
class ScheduleMapperTest {

    /**
     * Every mapping call gets UTC, so at(h) reads as h:00 whatever the machine's zone is.
     */
    private val utc = TimeZone.getTimeZone("UTC")

    /**
     * The LocaleRepository lambda returns "text:" plus its first argument. That is why a localized
     * name appears in the expectations as, for example, "text:schedule/keyDates".
     */
    private val mapper = ScheduleMapper(
        GetFavoriteCountries(
            fake<CountryRepository> { _, _ -> listOf(Country(CountryId("1"), "NED"), Country(CountryId("2"), "BEL")) }.instance,
            fake<FavoriteRepository> { _, _ -> listOf(CountryId("1")) }.instance,
        ),
        IsFeatureEnabledUseCase(fake<AppConfigRepository> { _, _ -> false }.instance),
        MultiLanguageSortHelper(Locale.ENGLISH),
        GetLocalizedText(fake<LocaleRepository> { _, args -> "text:${args[0]}" }.instance),
    )

    /**
     * Hours from the epoch: at(9) is 9 × 3,600,000 ms, which is 09:00 UTC on the first day.
     */
    private fun at(hour: Int) = Date(hour * 3_600_000L)

    /**
     * Builds a session for the grouping test. parent becomes its superSession id and fieldOfPlay
     * its only field of play; each is null when not given.
     */
    private fun session(id: String, start: Int, title: String, parent: String? = null, fieldOfPlay: String? = null) = VideoSession(
        VideoSessionId(id), broadcastStart = at(start), title = title, superSession = parent?.let(::VideoSessionId),
        fieldsOfPlay = fieldOfPlay?.let { listOf(VideoFieldOfPlay(name = it)) },
    )

    @Before
    fun setUp() {
        // Runs before every test, with the Robolectric application as the context.
        FormatUtil.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun keyDatesGroupByCategoryInTheOrderSeenAndSortByStart() {
        // Athletics is seen first, so its header leads even though Ceremony's Opening at 09:00 is
        // earlier than the Athletics Final. Within Athletics, Heats at 08:00 moves ahead of Final
        // at 18:00.
        val keyDates = listOf(
            KeyDate("Final", "Athletics", at(18), at(19), Venue(name = "Park"), KeyDateLocation(name = "Stadium")),
            KeyDate("Opening", "Ceremony", at(9), venue = Venue(name = "Arena")),
            KeyDate("Heats", "Athletics", at(8)),
        )

        // A key date with no location shows "Unknown location", and one with no end shows "--:--".
        // Final has both a venue (Park) and a location (Stadium) and shows Stadium. Opening has
        // only a venue and shows Arena.
        assertEquals(
            listOf(
                HeaderViewData("Athletics"),
                KeyDateItemViewData("Heats", "Unknown location", ScheduleTimeViewData("08:00", "--:--")),
                KeyDateItemViewData("Final", "Stadium", ScheduleTimeViewData("18:00", "19:00")),
                HeaderViewData("Ceremony"),
                KeyDateItemViewData("Opening", "Arena", ScheduleTimeViewData("09:00", "--:--")),
            ),
            runBlocking { mapper.mapScheduleKeyDates(keyDates, utc) },
        )
    }

    @Test
    fun sportsOfADayFollowKeyDatesAndCeremoniesByNameWithVictoryCeremoniesLast() {
        val swimming = Sport(SportId("SWM"), "Swimming")
        // The list includes a null entry, which produces no group. Sessions a and b are both
        // swimming, with 2 and 3 event units.
        val sessions = listOf(
            null,
            VideoSession(VideoSessionId("a"), sport = swimming, eventUnitCount = 2, status = VideoStatus.LIVE,
                countries = listOf(Country(CountryId("2"), "BEL"), Country(CountryId("1"), "NED"))),
            VideoSession(VideoSessionId("b"), sport = swimming, eventUnitCount = 3, countries = listOf(Country(CountryId("1"), "NED"))),
            VideoSession(VideoSessionId("c"), sport = Sport(SportId("ARC"), "archery"), eventUnitCount = 1),
            VideoSession(VideoSessionId("v"), isVictoryCeremony = true),
            VideoSession(VideoSessionId("o"), isCeremony = true),
        )

        // The two key dates give the key-dates group a count of 2.
        val items = mapper.mapSportGroups(sessions, listOf(KeyDate(), KeyDate()))

        // Expected order: key dates, then ceremonies, then sports by name, with victory ceremonies
        // last. Lowercase "archery" still sorts ahead of "Swimming", and Swimming's count is 2 + 3
        // = 5 from sessions a and b.
        assertEquals(
            listOf("text:schedule/keyDates" to 2, "text:schedule/ceremonies" to 1, "archery" to 1, "Swimming" to 5,
                "text:schedule/victoryCeremonies" to 1),
            items.map { it.name to it.eventCount },
        )
        // Index 3 is Swimming, given the order asserted above.
        val swimmingItem = items[3]
        // True because session a is LIVE, although session b is not.
        assertEquals(true, swimmingItem.hasLiveUnit)
        // BEL appears in session a but is not a favourite, so it is left out. NED appears in both
        // a and b but is listed once.
        assertEquals(listOf("NED"), swimmingItem.favoriteCountryCodes)
        // Session ids keep the order the sessions were given in.
        assertEquals(listOf(VideoSessionId("a"), VideoSessionId("b")), swimmingItem.sessionIds)
    }

    @Test
    fun sessionsGroupUnderTheirParentAndEachHeaderLeadsItsEvents() {
        // heats and finals share the parent "day". finals starts at 09:00, earlier than heats at
        // 10:00.
        val heats = session("heats", 10, "Heats", parent = "day", fieldOfPlay = "Court 1")
        val finals = session("finals", 9, "Finals", parent = "day", fieldOfPlay = "Court 2")
        val ceremony = session("ceremony", 12, "Ceremony")
        val final = ScheduleItem(ScheduleItemId("final"), start = at(9), title = "Men's 100m Final", eventName = "Men's 100m",
            scheduleSession = finals)
        // Starts earlier but follows the final, which it names as its preceding sibling.
        val podium = ScheduleItem(ScheduleItemId("podium"), start = at(8), title = "Podium", scheduleSession = finals, precedingSibling = final)
        // The two event units are given s2 first. Each becomes its own row, titled with the event
        // name followed by the unit name.
        val semis = ScheduleItem(ScheduleItemId("semis"), start = at(10), eventName = "Men's 100m", scheduleSession = heats,
            eventUnits = listOf(EventUnit(EventUnitId("s2"), "Semifinal 2"), EventUnit(EventUnitId("s1"), "Semifinal 1")))

        // ceremony is passed as a session with no items of its own, so it yields a header followed
        // by an empty row at its 12:00 start.
        val rows = mapper.mapScheduleItems(listOf(semis, podium, final), listOf(ceremony), null, false, utc, false)

        // finals (09:00) leads heats (10:00), and each session's field of play shows on its
        // header. The ceremony has no field of play, so it shows null.
        assertEquals(
            listOf(
                "session finals Court 2", "item Men's 100m Final", "item Podium",
                "session heats Court 1", "item Men's 100m Semifinal 1", "item Men's 100m Semifinal 2",
                "session ceremony null", "empty ceremony 12:00",
            ),
            rows.map {
                when (it) {
                    is SessionItemViewData -> "session ${it.videoSessionId.value} ${it.fieldOfPlay}"
                    is ScheduleItemViewData -> "item ${it.itemTitle}"
                    is EmptySessionItemViewData -> "empty ${it.videoSessionId.value} ${it.scheduleTimeViewData.startTime}"
                    else -> error("unexpected row $it")
                }
            },
        )
        // drop(2) skips the Final and Podium rows. The semifinal rows come out s1 then s2, the
        // reverse of their input order, and each carries its own unit's id.
        assertEquals(listOf(EventUnitId("s1"), EventUnitId("s2")), rows.filterIsInstance<ScheduleItemViewData>().drop(2).map { it.eventId })
    }
}
