/*
 * Sends one search query through the shared SearchViewModelHelper and checks that each of the four
 * result tabs built over that helper leaves its loading state for content and yields rows. The
 * athlete and video repositories are real implementations wired from the LocalData rule's Koin
 * graph, while sports and countries come straight from the rule. The query is set once on
 * SearchViewModel before any tab exists, so the tabs see it only through the helper they share. A
 * closing check on VideoRepositoryImpl pages the same filter twice around a null search and
 * expects the same list size both times.
 */
package com.rentefen.obs.ui

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.athletes.RefreshAthletes
import com.rentefen.obs.core.usecase.athletes.SearchAthletes
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResult
import com.rentefen.obs.core.usecase.countries.ObserveCountries
import com.rentefen.obs.core.usecase.countries.RefreshCountries
import com.rentefen.obs.core.usecase.countries.SearchCountriesResult
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.sports.ObserveFilteredSportsUseCase
import com.rentefen.obs.core.usecase.sports.RefreshSportsUseCase
import com.rentefen.obs.core.usecase.sports.SearchSportsUseCase
import com.rentefen.obs.core.usecase.video.ApplySearchFilter
import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.data.athletes.AthleteRepositoryImpl
import com.rentefen.obs.data.video.VideoRepositoryBinder
import com.rentefen.obs.data.video.VideoRepositoryImpl
import com.rentefen.obs.ui.screens.search.SearchViewModel
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import com.rentefen.obs.ui.screens.search.results.SearchResultsViewState
import com.rentefen.obs.ui.screens.search.results.athletes.AthleteResultsViewModel
import com.rentefen.obs.ui.screens.search.results.countries.CountryResultsViewModel
import com.rentefen.obs.ui.screens.search.results.sports.SportResultsViewModel
import com.rentefen.obs.ui.screens.search.results.videos.VideoSearchViewModel
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Search everything (job 25): the search view model, its helper and the four result tabs' view
 * models, on the Local data source.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * As a JUnit rule it is set up again for each test, and its koin, noDiagnostics, sports and
     * countries members are the sources every repository below draws on.
     */
    @get:Rule
    val local = LocalData()

    /**
     * Image URL transforms return a fixed string, so mapping rows never depends on real image
     * sizing.
     */
    private val images = fake<ImageUrlTransformer> { _, _ -> "" }.instance

    @Test
    fun aQueryFillsEveryTab() {
        // This one instance goes to RefreshAthletes and to both athlete use cases below, so
        // refreshing and reading results use the same repository.
        val athletes = AthleteRepositoryImpl(local.koin.get(), local.noDiagnostics)
        // The binder fake returns Unit for every call; this single repository serves
        // ApplySearchFilter, the video tab and the paging check at the end.
        val videos = VideoRepositoryImpl(local.koin.get(), fake<VideoRepositoryBinder> { _, _ -> Unit }.instance, false, local.noDiagnostics)
        // Every tab below takes this one helper, the only link between the query set next and the
        // tabs.
        val helper = SearchViewModelHelper(RefreshSportsUseCase(local.sports), RefreshAthletes(athletes), RefreshCountries(local.countries), ApplySearchFilter(videos))
        // The view model itself is not kept; the query is in place before any tab is created.
        SearchViewModel(helper).query = "sato"

        val athleteTab = AthleteResultsViewModel(SearchAthletes(athletes), SearchAthletesResult(athletes), images, helper)
        // The observer is attached before waiting, so states emitted while the first page loads
        // are collected rather than missed.
        val athleteStates = athleteTab.viewStates.values()
        // getSearchResults() is nullable, and the !! makes the test fail at once if a tab offers
        // no results stream.
        val athleteRows = athleteTab.getSearchResults()!!.values()
        // Each tab asks for its first page, shows the content and lists what the search found
        assertEquals(SearchResultsViewState.ContentState, athleteStates.await { it !is SearchResultsViewState.LoadingState })
        // The predicate skips the empty lists seen before results arrive; only the first row's
        // family name is checked.
        assertEquals("Kenji Sato", athleteRows.await { it.isNotEmpty() }.first().athleteFamilyName)

        val sportTab = SportResultsViewModel(ObserveFilteredSportsUseCase(local.sports), SearchSportsUseCase(local.sports), helper, images)
        val sportStates = sportTab.viewStates.values()
        val sportRows = sportTab.getSearchResults()!!.values()
        assertEquals(SearchResultsViewState.ContentState, sportStates.await { it !is SearchResultsViewState.LoadingState })
        // Sports, countries and videos are only checked for a non-empty list, not for a particular
        // match.
        assertTrue(sportRows.await().isNotEmpty())

        val countryTab = CountryResultsViewModel(ObserveCountries(local.countries), SearchCountriesResult(local.countries), helper, images)
        val countryStates = countryTab.viewStates.values()
        val countryRows = countryTab.getSearchResults()!!.values()
        assertEquals(SearchResultsViewState.ContentState, countryStates.await { it !is SearchResultsViewState.LoadingState })
        assertTrue(countryRows.await().isNotEmpty())

        // The locale fake echoes its first argument, or null when there is none, so localized
        // texts come back as their keys.
        val texts = GetLocalizedText(fake<LocaleRepository> { _, args -> args.firstOrNull() }.instance)
        // VideoWidgetMapper needs a real Context, taken from the Robolectric application.
        val videoTab = VideoSearchViewModel(ObserveSearchVods(videos), SearchVods(videos), VideoWidgetMapper(texts, RuntimeEnvironment.getApplication(), images), helper)
        val videoStates = videoTab.viewStates.values()
        val videoRows = videoTab.getSearchResults()!!.values()
        assertEquals(SearchResultsViewState.ContentState, videoStates.await { it !is SearchResultsViewState.LoadingState })
        assertTrue(videoRows.await().isNotEmpty())

        // Every search reset: the next page is the first again, shown in place of the pages before
        val search = SearchFilter("final")
        // Observed before any page is fetched, so the list's size can be read after each fetch.
        val shown = videos.observeSearchVods(search).values()
        // Waiting for Success makes sure the first page is in the observed list before its size is
        // taken.
        videos.getNextSearchedVODsPage(search).values().await { it is Result.Success }
        val firstPage = shown.await().size
        // A null search clears the applied one; the same filter object is then paged again.
        videos.applyVodSearch(null)
        videos.getNextSearchedVODsPage(search).values().await { it is Result.Success }
        // The sizes match because the second fetch replaces the first page rather than adding to
        // it.
        assertEquals(firstPage, shown.await().size)
    }
}
