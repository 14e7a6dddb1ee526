/*
 * Tests the filter flow over one real FilterRepositoryImpl that every view model built here
 * shares, so a selection applied on the filter page is what the archive view model later reads.
 * The init block seeds that store the way the main screen does. Each test then either hosts
 * fragments in ScreenHost, with view models supplied by Koin, or drives FilterViewModel and
 * VideoArchiveViewModel directly. Other repositories are fakes that answer by the called method's
 * name. The VodRepository fake records every SearchFilter it is handed in searches, and the
 * assertions read the searches back from there.
 */
package com.rentefen.obs.ui

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.filter.GetDataSourceEntries
import com.rentefen.obs.core.usecase.filter.GetFilter
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.filter.SaveDataSource
import com.rentefen.obs.core.usecase.filter.UpdateFilter
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.video.ApplySearchFilter
import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.data.filter.FilterRepositoryImpl
import com.rentefen.obs.ui.screens.filter.FilterListPageFragment
import com.rentefen.obs.ui.screens.filter.FilterMainPageFragment
import com.rentefen.obs.ui.screens.filter.FilterViewModel
import com.rentefen.obs.ui.screens.videoarchive.VideoArchiveFragment
import com.rentefen.obs.ui.screens.videoarchive.VideoArchiveViewModel
import com.rentefen.obs.util.FilterSourceLoaderImpl
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import tv.obs.ovp.bei.R

/**
 * Filters (job 23) and the video archive they narrow (job 30): the app's filter repository, the
 * filter sources the main screen loads, the filter page's view model and the archive's view model.
 */
@RunWith(RobolectricTestRunner::class)
class FilterAndArchiveTest {

    /**
     * Swimming comes before Judo here, so the Judo-first order asserted in the third test is
     * produced by the filter code, not by this list.
     */
    private val sports = listOf(Sport(SportId("d-swm"), "Swimming", "SWM"), Sport(SportId("d-jud"), "Judo", "JUD"))
    /**
     * getCachedSportById matches the string in its first argument against each sport's id and
     * gives null when none matches. Any other call fails the test with the method's name, so an
     * unexpected use of the repository shows up at once.
     */
    private val sportRepository = fake<SportRepository> { name, args ->
        when (name) {
            "getSports" -> sports
            "getCachedSportById" -> sports.firstOrNull { it.id.value == args[0] }
            else -> error("unexpected $name")
        }
    }.instance
    /**
     * Answer for repositories whose data these tests never need: every call returns null.
     */
    private val noData = { _: String, _: List<Any?> -> null }
    /**
     * JUnit creates a new test instance per test, so each test starts from a freshly built and
     * freshly seeded filter store.
     */
    private val filters = FilterRepositoryImpl()
    /**
     * translate returns its first argument, so every localized text comes back as the key it was
     * asked for; any other call gives null.
     */
    private val texts = GetLocalizedText(fake<LocaleRepository> { name, args -> if (name == "translate") args[0] else null }.instance)
    /**
     * The video archive's filter set id, used to open the filter screen and to load and apply its
     * filters.
     */
    private val archiveFilterSet = FilterablePage.VIDEO_ARCHIVE.filterSetId

    /**
     * Kotlin runs property initialisers and init blocks in textual order, which is why filters,
     * sportRepository and noData are declared above this block.
     */
    init {
        // What MainViewModel does when the main screen starts
        FilterSourceLoaderImpl(
            GetFilterSet(filters), SaveDataSource(filters), GetOlympicDatesUseCase(fake<AppConfigRepository>(noData).instance),
            GetCachedSportsUseCase(sportRepository), GetCountries(fake<CountryRepository>(noData).instance),
            GetDataSourceEntries(filters), MultiLanguageSortHelper(Locale.UK)
        ).run {
            loadAllSources()
            applyDefaultFilters()
        }
    }

    // The games' time zone, half an hour off the hour
    private val kolkata = fake<AppConfigRepository> { name, _ ->
        OlympicTimeZone(TimeZone.getTimeZone("Asia/Kolkata"), "Kolkata").takeIf { name == "getTimeZone" }
    }.instance

    /**
     * Builds a new view model over the shared store on each call. The time-zone use case gets the
     * Kolkata repository, so the date page's heading shows a half-hour offset.
     */
    private fun filterViewModel() = FilterViewModel(
        GetFilterSet(filters), GetFilter(filters), GetDataSourceEntries(filters), GetDataSourceEntries(filters),
        GetOlympicTimeZoneUseCase(kolkata), GetDataSourceEntries(filters),
        GetDataSourceEntries(filters), GetDataSourceEntries(filters), UpdateFilter(filters), texts
    )

    @get:Rule
    val locale = LocaleRule()

    /**
     * Every SearchFilter passed as the first argument of any VodRepository call, in call order;
     * searches.last() is the most recent search.
     */
    private val searches = mutableListOf<SearchFilter>()
    /**
     * Kept as the fake rather than its instance so the test can read its calls list. Both observe
     * calls return an empty MutableLiveData that never emits, and every other call returns Unit.
     */
    private val vods = fake<VodRepository> { name, args ->
        (args.firstOrNull() as? SearchFilter)?.let { searches += it }
        when (name) {
            "observeSearchVods" -> MutableLiveData<Any>()
            "getNextSearchedVODsPage" -> MutableLiveData<Any>()
            else -> Unit
        }
    }

    /**
     * Shares the filter store with filterViewModel, so it sees what the filter page applied; both
     * image transformers return empty strings.
     */
    private fun archiveViewModel() = VideoArchiveViewModel(
        GetFilterSet(filters), GetSportUseCase(sportRepository), GetCountryByCode(fake<CountryRepository>(noData).instance),
        texts, GetOlympicDatesUseCase(fake<AppConfigRepository>(noData).instance),
        SearchVods(vods.instance), ObserveSearchVods(vods.instance), ApplySearchFilter(vods.instance),
        VideoWidgetMapper(texts, RuntimeEnvironment.getApplication(), fake<ImageUrlTransformer> { _, _ -> "" }.instance),
        fake<ImageUrlTransformer> { _, _ -> "" }.instance
    )

    @Test
    fun theArchiveOpensOnItsSearchTermAndItsFilterButtonOpensTheFilter() {
        // ScreenHost resolves each fragment's view model from this module, with one factory per
        // view model class.
        val screens = ScreenHost(module {
            viewModel { archiveViewModel() }
            viewModel { filterViewModel() }
        })

        val archive = screens.open<VideoArchiveFragment>(NavGraphDirections.actionVideoArchive("final"))
        // The navigation argument must have reached the repository as the search query.
        assertEquals("final", searches.last().searchByQuery)
        archive.requireBinding().filterHeader.performClick()
        // Runs pending main-thread work so the navigation triggered by the click has happened
        // before the destination is read.
        screens.idle()
        assertEquals(R.id.filter, screens.navController.currentDestination?.id)
    }

    @Test
    fun theFilterOpensOnItsCategoriesAndACategoryOnItsChoices() {
        val screens = ScreenHost(module { viewModel { filterViewModel() } })

        // The archive's filter set holds four filters (video type, date, sport, country, as the
        // third test checks), which gives four rows; row 2 is the sport filter.
        val categories = screens.open<FilterMainPageFragment>(NavGraphDirections.actionFilter(archiveFilterSet))
        val list = categories.binding.widgetFilterMainPageList.filterList
        assertEquals(4, list.adapter?.itemCount)
        // clickRow is only reachable inside ScreenHost's scope, hence the with.
        with(screens) { list.clickRow(2) }

        assertEquals(R.id.filterList, screens.navController.currentDestination?.id)
        val sports = screens.current<FilterListPageFragment>()
        // Both seeded sports are listed before any search text is typed.
        assertEquals(2, sports.binding.filterListPageItems.adapter?.itemCount)
        // A search keeps the sports whose name holds the text typed, whatever its case
        sports.binding.filterListPageSearch.filterSearchEditText.setText("wIM")
        // "wIM" matches only Swimming, which leaves one row.
        assertEquals(1, sports.binding.filterListPageItems.adapter?.itemCount)
        // Applying the choice leads back to the category page.
        sports.binding.filterPageButtons.applyFiltersButton.performClick()
        screens.idle()
        assertEquals(R.id.filter, screens.navController.currentDestination?.id)
    }

    @Test
    fun aSportChosenOnTheFilterPageNarrowsTheArchiveSearch() {
        val filterPage = filterViewModel()
        filterPage.loadFilterSet(archiveFilterSet)
        assertEquals(
            listOf(DataSourceType.VIDEO_FILTER_TYPE, DataSourceType.DATE, DataSourceType.SPORT, DataSourceType.COUNTRY),
            filterPage.getFilterSet().value?.filters?.map { it.dataSourceType }
        )

        // The sport list page: the sports in name order, none chosen; checking Judo counts one
        filterPage.loadFilter(archiveFilterSet, DataSourceType.SPORT)
        // The !! relies on loadFilter having set the items before it returns.
        val items = filterPage.getFilterItems().value!!
        assertEquals(listOf("Judo", "Swimming"), items.map { it.label })
        // The selection is changed on the item object itself, and updateSelectedCount counts from
        // the items. applySelection then writes the choice to the shared store.
        items.first().isSelected = true
        filterPage.updateSelectedCount()
        assertEquals(1, filterPage.selectedCount.value)
        filterPage.applySelection(archiveFilterSet, DataSourceType.SPORT)

        // The archive shows the chosen sport as a tag and searches the videos of that sport
        val archive = archiveViewModel()
        // updateFilters reads the applied selections from the store, which makes Judo the only
        // tag.
        archive.updateFilters()
        assertEquals(listOf("Judo"), archive.filters.value?.map { it.label })
        archive.setSearchQuery("final")
        // The empty observers make both LiveData active; idling the main looper then delivers any
        // work they posted.
        archive.uiState.observeForever { }
        archive.getSearchedVideos().observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly two repository calls in this order; substringBefore('(') drops each recorded
        // call's arguments.
        assertEquals(listOf("observeSearchVods", "getNextSearchedVODsPage"), vods.calls.map { it.substringBefore('(') })
        val search = searches.last()
        // The casts pass only if the search holds a combo predicate with exactly one string
        // predicate, the sport.
        val sport = (search.predicate as FilterPredicate.ComboPredicate).predicates.single() as FilterPredicate.StringPropFilterPredicate
        // The predicate carries Judo's code JUD, not its id d-jud, and the order defaults to date.
        assertEquals(listOf("final", OrderBy.DATE, FilterableProp.VOD_TAG_SPORT_CODE, listOf("JUD")),
            listOf(search.searchByQuery, search.orderBy, sport.prop, sport.values))

        // The dates are headed by the games' time zone as its offset stands now
        filterPage.loadFilter(archiveFilterSet, DataSourceType.DATE)
        // Kolkata is UTC+5:30 and keeps no daylight saving time, so the heading reads GMT+5:30
        // whenever the test runs.
        assertEquals("GMT+5:30", filterPage.getFilterItems().value?.first()?.label)

        // Removing the tag clears the selection on the filter page too
        archive.removeFilterItem("d-jud")
        // removeFilterItem takes the entry's id, and the tag list becomes empty, not null.
        assertEquals(emptyList<String>(), archive.filters.value)
        filterPage.loadFilter(archiveFilterSet, DataSourceType.SPORT)
        // The filter page reloads from the shared store and finds nothing chosen.
        assertEquals(0, filterPage.selectedCount.value)
    }
}
