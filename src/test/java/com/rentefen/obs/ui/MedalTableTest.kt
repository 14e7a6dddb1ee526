/*
 * Drives the medal table's view models over MedalsTableRepositoryImpl and the LocalData
 * repositories, with answering fakes for configuration, favourites and images. Each check
 * registers collectors with values() before it starts a load, then awaits the state it expects.
 * One MedalsMainViewModel is passed to the overview and countries-tab view models, and its
 * requestRefresh is what brings the tab its statistics. The countries tab reads its sort choice
 * from a FilterRepositoryImpl that the test writes into directly.
 */
package com.rentefen.obs.ui

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.CountryMedalsSortOrder
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.countries.ClearCountries
import com.rentefen.obs.core.usecase.countries.GetAllCountries
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.countries.ObserveCountryResult
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountryIds
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.data.filter.FilterRepositoryImpl
import com.rentefen.obs.data.medalstable.MedalsTableRepositoryImpl
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.medalstable.countriesforsport.CountriesForSportViewModel
import com.rentefen.obs.ui.screens.medalstable.countryandsport.MedalsForCountryAndSportViewModel
import com.rentefen.obs.ui.screens.medalstable.main.MedalsMainViewModel
import com.rentefen.obs.ui.screens.medalstable.main.countries.CountriesViewModel
import com.rentefen.obs.ui.screens.medalstable.main.overview.MedalsOverviewViewModel
import com.rentefen.obs.ui.screens.medalstable.sportsforcountry.MedalsForCountryBySportViewModel
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.MedalsHeaderViewData
import com.rentefen.obs.widget_medals.model.SportMedalsViewData
import com.rentefen.obs.widget_medals.model.viewstates.CountriesViewState
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The medal table (job 20) and its drill-downs (job 21) through their view models, on the Local
 * data source: the app's gateways and repositories over the sample medals.
 */
@RunWith(RobolectricTestRunner::class)
class MedalTableTest {

    @get:Rule
    val local = LocalData()

    /**
     * lazy because local.koin is set only in the rule's before, which runs after field
     * initialisation; reading it eagerly would hit an uninitialised lateinit.
     */
    private val medals by lazy { MedalsTableRepositoryImpl(local.koin.get(), false, local.noDiagnostics) }
    private val images = fake<ImageUrlTransformer> { _, _ -> "" }.instance
    /**
     * Every call returns null, so configuration lookups find nothing.
     */
    private val noConfig = fake<AppConfigRepository> { _, _ -> null }.instance
    /**
     * Netherlands, then Kenya, as favourites; any other repository call fails the test.
     */
    private val netherlandsAndKenya = fake<FavoriteRepository> { name, _ ->
        if (name == "getCountryIds") listOf(CountryId("o-ned"), CountryId("o-ken")) else error("unexpected $name")
    }.instance
    /**
     * Answers false to every call.
     */
    private val favouritesHelper = fake<FavoritesHelper> { _, _ -> false }.instance

    @Test
    fun theTableRanksTheFavouritesListsRecentMedalsAndSortsTheCountriesTab() {
        val main = MedalsMainViewModel(GetCountries(local.countries), GetAllCountries(local.countries), ClearCountries(local.countries))
        val overview = MedalsOverviewViewModel(GetMedals(medals), GetFavoriteCountryIds(netherlandsAndKenya), main, GetWidgetConfigUseCase(noConfig))
        // Collectors come before onFavoritesChanged so the emissions it causes are kept.
        val recent = overview.getMedals().values()
        val ranking = overview.getCountries().values()
        overview.onFavoritesChanged()

        val won = (recent.await { it is UiState.Loaded } as UiState.Loaded).data
        assertEquals("Femke van Dam" to "NED", won.first().athleteName to won.first().countryCode)
        // The ranking holds only the two favourites, NED before KEN.
        assertEquals(listOf("NED", "KEN"), (ranking.last() as CountriesViewState.Loaded).countries.map { it.countryCode })

        // The countries tab: a refresh brings the statistics; rows by total rank, ties by code
        val filterRepository = FilterRepositoryImpl()
        val countriesTab = CountriesViewModel(GetFilterSet(filterRepository), main, favouritesHelper, GetCountryCode(noConfig), images)
        val rows = countriesTab.countryItems.values()
        val states = countriesTab.viewState.values()
        // Requested after the collectors are registered, so no state from the refresh is missed.
        main.requestRefresh()
        states.await { it is MedalsViewState.Loaded }
        // Awaits with the default predicate, so it takes the latest row list, keeps only country
        // rows and pairs each code with its position.
        fun order() = rows.await().filterIsInstance<CountryMedalViewData>().map { it.countryCode to it.countryPosition }
        // Three countries tie at total rank 1 and the next position is 4, not 2 (1, 1, 1, 4, 4,
        // 4); within a tie the rows go by country code.
        assertEquals(listOf("FRA" to 1, "KEN" to 1, "NED" to 1, "BRA" to 4, "JPN" to 4, "USA" to 4), order())

        // Gold chosen on the filter page re-sorts them by gold rank
        GetFilterSet(filterRepository).execute(countriesTab.filterSetId).run {
            singleSelection = CountryMedalsSortOrder.GOLD.name
            filters.first().isUpdated = true
        }
        countriesTab.applySortFilter()
        assertEquals(listOf("NED" to 1, "KEN" to 2, "JPN" to 3, "FRA" to 4, "BRA" to 5, "USA" to 6), order())
    }

    @Test
    fun aSportsMedalsByCountryACountrysBySportAndTheWinnersOfBoth() {
        val bySport = CountriesForSportViewModel(GetMedalCounts(medals), ObserveSportUseCase(local.sports), GetSportUseCase(local.sports), favouritesHelper, images)
        val countryRows = bySport.medalCounts.values()
        bySport.loadSport("d-jud")
        // Checked without awaiting, so loadSport must have set sportData by the time it returns;
        // Judo has two events.
        assertEquals("Judo" to 2, bySport.sportData.value?.let { it.sportName to it.totalEventCount })
        val countryRowsLoaded = (countryRows.await { it is UiState.Loaded } as UiState.Loaded).data
        // One header row, then only country rows.
        assertTrue(countryRowsLoaded.first() is MedalsHeaderViewData && countryRowsLoaded.drop(1).all { it is CountryMedalViewData })

        val byCountry = MedalsForCountryBySportViewModel(
            GetMedalCounts(medals), ObserveCountryResult(local.countries), GetCountryByCode(local.countries), images, MultiLanguageSortHelper(Locale.UK)
        )
        val sportRows = byCountry.sportsPreview.values()
        byCountry.showCountry("o-ned")
        // Checked right after showCountry, like the sport name above.
        assertEquals("Netherlands", byCountry.countryLiveData.value?.name)
        val sportRowsLoaded = (sportRows.await { it is UiState.Loaded } as UiState.Loaded).data
        assertTrue(sportRowsLoaded.first() is MedalsHeaderViewData && sportRowsLoaded.drop(1).all { it is SportMedalsViewData })

        // Winners of one country in one sport, grouped by event, gold first
        val both = MedalsForCountryAndSportViewModel(GetMedals(medals), GetCountryByCode(local.countries), GetSportUseCase(local.sports), favouritesHelper, images)
        val events = both.medalsState.values()
        // Both calls are needed: one loads the country and sport names, the other the medals. Note
        // the opposite argument order, sport then country, and then country then sport.
        both.loadCountryAndSport("d-ath", "o-ken")
        both.loadMedalsByIds("o-ken", "d-ath")
        assertEquals("Kenya" to "Athletics", both.countryState.value?.name to both.sportState.value?.name)
        val groups = (events.await { it is UiState.Loaded } as UiState.Loaded).data
        // Each group is labelled by its event's name, and the groups come in this order.
        assertEquals(listOf("Men -73 kg", "Women's 10000m", "Women's 100m Freestyle"), groups.map { it.sportName })
        // Every group holds exactly three medals: gold, silver, bronze.
        assertTrue(groups.all { group -> group.medals.map { it.medalType } == listOf(MedalType.GOLD, MedalType.SILVER, MedalType.BRONZE) })
    }
}
