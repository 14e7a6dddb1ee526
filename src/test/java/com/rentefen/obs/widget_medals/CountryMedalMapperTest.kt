/*
 * Tests CountryMedalMapper's list builders on small hand-made countries, medals and sports. The
 * tests cover the medal table's "your countries" and "all countries" sections, and the featured
 * strip that fills the places left by favourites. They also cover grouping medals by event, with
 * the winner shown according to participant type, the sports list sorted by locale with a
 * favourites section, and the ordinal suffix keys.
 */
package com.rentefen.obs.widget_medals

import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.CountryMedalsSortOrder
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.MedalId
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.core.model.medalstable.Ranking
import com.rentefen.obs.core.model.schedule.Event
import com.rentefen.obs.core.model.schedule.EventGender
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.MedalsHeaderViewData
import com.rentefen.obs.widget_medals.model.OverviewSportMedalViewData
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalViewMode
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalWinner
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper
import com.rentefen.obs.widget_medals.util.getOrdinalSuffix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The medal table's rows (jobs 9, 20, 21): ranking order and ties, sections, winners. */
@RunWith(RobolectricTestRunner::class)
class CountryMedalMapperTest {

    private val images = OssImageUrlTransformer(false, "", false)

    /**
     * The gold parameter is a gold rank, not a count: the MedalCount gets total as both its total
     * and its gold. A Ranking is built only when gold is given, with totalRank taken as 0 if it is
     * missing, so a null gold leaves the country without a ranking.
     */
    private fun country(code: String, gold: Int?, total: Int, totalRank: Int? = null, name: String = code) = Country(
        id = CountryId(code), code = code, name = name,
        medalCount = MedalCount(total = total, gold = total, totalRank = totalRank),
        ranking = gold?.let { Ranking(goldRank = it, totalRank = totalRank ?: 0) },
    )

    @Test
    fun countriesSortByGoldRankTiesByCodeWithFavouritesAndFeaturedFirst() {
        // The order is by gold rank. GER is featured, and BEL is the only favourite.
        val items = CountryMedalMapper.createSortedCountryItems(
            countries = listOf(
                country("NED", gold = 2, total = 5, totalRank = 3),
                country("GER", gold = 1, total = 4, totalRank = 4),
                country("FRA", gold = 2, total = 3, totalRank = 5),
                country("BEL", gold = null, total = 0),
                country("ITA", gold = null, total = 0),
            ),
            sortOrder = CountryMedalsSortOrder.GOLD,
            featuredCountryCode = "GER",
            getFavoriteStatus = { it.value == "BEL" },
            imageHelper = images,
        )

        // ITA has no medals and is no favourite: left out. BEL (favourite) and GER (featured)
        // head the list under "your countries", then every kept country under "all countries".
        assertEquals(
            listOf("medalstable/yourCountries", "BEL", "GER", "medalstable/allCountries", "BEL", "GER", "FRA", "NED"),
            items.map { (it as? MedalsHeaderViewData)?.titleContentId ?: (it as CountryMedalViewData).countryCode },
        )
        // Equal gold ranks keep the same place; a country without medals has none.
        assertEquals(listOf(null, 1, 2, 2), items.drop(4).map { (it as CountryMedalViewData).countryPosition })

        // The name sort orders by the countries' names, not their codes
        val byName = CountryMedalMapper.createSortedCountryItems(
            listOf(country("GBR", 1, 2, 1, "Great Britain"), country("GEO", 2, 1, 2, "Georgia")),
            CountryMedalsSortOrder.NAME, "", { false }, images,
        )
        // Georgia comes before Great Britain even though the code GBR sorts before GEO and Great
        // Britain has the better ranks.
        assertEquals(listOf("GEO", "GBR"), byName.filterIsInstance<CountryMedalViewData>().map { it.countryCode })
    }

    @Test
    fun featuredCountriesFillTheSlotsLeftByFavourites() {
        // Country Cn gets gold rank n, total rank n and total 10 - n, so C1 is the best ranked.
        val ranked = (1..6).map { country("C$it", gold = it, total = 10 - it, totalRank = it) }
        // FAV has medals but no ranking, while ZZZ is ranked 9th.
        val favourites = listOf(country("FAV", gold = null, total = 2), country("ZZZ", gold = 9, total = 1, totalRank = 9))

        // The arguments are the ranked countries, the favourite countries, the favourite test and
        // the image helper.
        val items = CountryMedalMapper.createFeaturedCountries(ranked, favourites, { it.value in setOf("FAV", "ZZZ") }, images)

        // Two favourites leave three places for the best ranked; a favourite with medals but no
        // stored rank takes its place in the combined list.
        assertEquals(listOf("C1", "C2", "C3", "FAV", "ZZZ"), items.map { it.countryCode })
        // FAV has no stored rank, so it takes the next place after C3, which is 4. ZZZ keeps its
        // stored 9. Five rows remain: three ranked countries and the two favourites.
        assertEquals(listOf(1, 2, 3, 4, 9), items.map { it.countryPosition })

        // Favourites alone without a medal give no row at all.
        val none = CountryMedalMapper.createFeaturedCountries(emptyList(), listOf(country("FAV", null, 0)), { true }, images)
        // With no ranked countries and a favourite that has a total of 0, the result is empty.
        assertTrue(none.isEmpty())
    }

    /**
     * Every medal goes to the same NED country. Its event has no sport, and the id joins the event
     * and the medal type, so each test medal is distinct.
     */
    private fun medal(type: MedalType, event: String, athlete: Athlete?) = Medal(
        id = MedalId("$event-$type"), medalType = type, athlete = athlete,
        event = Event(id = event, name = event, sport = null, gender = EventGender.MEN),
        country = Country(id = CountryId("NED"), code = "NED", name = "Netherlands"),
    )

    /**
     * Team athletes carry their members as children. Individuals have no children.
     */
    private fun athlete(name: String, type: ParticipantType, children: List<Athlete>? = null) =
        Athlete(individualId = IndividualId(name), fullName = name, participantType = type, children = children)

    @Test
    fun medalsGroupByEventWithWinnersByParticipantType() {
        val single = athlete("Anna", ParticipantType.INDIVIDUAL)
        val pair = athlete("Pair", ParticipantType.TEAM, listOf(athlete("Bo", ParticipantType.INDIVIDUAL), athlete("Cy", ParticipantType.INDIVIDUAL)))
        val team = athlete("Team", ParticipantType.TEAM, List(4) { athlete("P$it", ParticipantType.INDIVIDUAL) })

        // The Sprint medals arrive bronze first, with the Relay gold in between.
        val groups = CountryMedalMapper.groupMedalsByEvent(
            listOf(
                medal(MedalType.BRONZE, "Sprint", single),
                medal(MedalType.GOLD, "Relay", team),
                medal(MedalType.GOLD, "Sprint", pair),
            )
        )

        // sportName holds the event name here. Relay is listed before Sprint even though a Sprint
        // medal comes first in the input.
        assertEquals(listOf("Relay", "Sprint"), groups.map { it.sportName })
        val sprint = groups[1].medals
        // Within an event, gold comes before bronze whatever the input order.
        assertEquals(listOf(MedalType.GOLD, MedalType.BRONZE), sprint.map { it.medalType })
        // A pair shows both athletes; one athlete shows that athlete.
        assertEquals(MedalViewMode.ATHLETES, sprint[0].viewMode)
        // A team with two children gives ATHLETES mode, and its two children become the first and
        // second winners.
        assertEquals(listOf("Bo", "Cy"), listOf(sprint[0].firstWinner, sprint[0].secondWinner).map { (it as MedalWinner.AthleteMedalWinner).name })
        assertEquals(MedalViewMode.ATHLETE, sprint[1].viewMode)
        // An individual gives ATHLETE mode, and the winner carries that athlete's individual id
        // and name.
        assertEquals(MedalWinner.AthleteMedalWinner(IndividualId("Anna"), "Anna"), sprint[1].firstWinner)
        // A larger team is shown as its country.
        val relay = groups[0].medals.single()
        // A team of four gives COUNTRY mode, and the winner becomes the medal's country.
        assertEquals(MedalViewMode.COUNTRY, relay.viewMode)
        assertEquals(CountryId("NED"), (relay.firstWinner as MedalWinner.CountryMedalWinner).countryId)
    }

    @Test
    fun sportsSortByLocaleNameWithFavouritesSection() {
        // Each sport's id equals its name, so the favourite test below can pick Voile by id.
        val sports = listOf("Voile", "Équitation", "Aviron").map { Sport(id = SportId(it), name = it, totalMedalCount = 3) }

        val items = CountryMedalMapper.createSportItems(sports, { it.value == "Voile" }, images, MultiLanguageSortHelper(Locale.FRENCH))

        // French rules sort Équitation among the E's, between Aviron and Voile. Plain code-point
        // order would put É after V.
        assertEquals(
            listOf("medalstable/yourSports", "Voile", "medalstable/allSports", "Aviron", "Équitation", "Voile"),
            items.map { (it as? MedalsHeaderViewData)?.titleContentId ?: (it as OverviewSportMedalViewData).sportName },
        )
        // Without favourites only the all-sports header remains.
        val noFavourites = CountryMedalMapper.createSportItems(sports, { false }, images, MultiLanguageSortHelper(Locale.FRENCH))
        // The favourites header is left out when no sport is a favourite.
        assertEquals(1, noFavourites.count { it is MedalsHeaderViewData })
    }

    @Test
    fun rankSuffixKeys() {
        // The last segment of each key is compared. 11, 12, 13 and 111, 112, 113 take "th", while
        // 21, 22 and 121 take "st", "nd" and "st" from their last digit.
        assertEquals(
            listOf("st", "nd", "rd", "th", "th", "th", "th", "st", "nd", "th", "th", "th", "st"),
            listOf(1, 2, 3, 4, 11, 12, 13, 21, 22, 111, 112, 113, 121).map { getOrdinalSuffix(it).substringAfterLast('.') },
        )
    }
}
