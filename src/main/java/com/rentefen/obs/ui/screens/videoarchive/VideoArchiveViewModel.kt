/*
 * Drives a video archive screen: it turns the selected items of one filter set into search tags,
 * builds a search filter from those tags plus a free-text query, and exposes cached results and a
 * paged load state. updateFilters and setSearchQuery each rebuild searchFilter, and one of them
 * must run before getSearchedVideos, reloadSearchedVideos or a refresh reads it, since it is
 * lateinit. triggerRefresh feeds refreshTrigger, and uiState then starts a new next-page request
 * for the current filter. onCleared empties the filter set's selections.
 */
package com.rentefen.obs.ui.screens.videoarchive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.extensions.mapLiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.search.SearchTag
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.video.ApplySearchFilter
import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.widget_videos.model.VideoPreview
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper

class VideoArchiveViewModel(
    private val getFilterSet: GetFilterSet,
    private val getBasicSport: GetSportUseCase,
    private val getBasicCountry: GetCountryByCode,
    private val getTextContentById: GetLocalizedText,
    private val getOlympicDates: GetOlympicDatesUseCase,

    private val getNextSearchedVODsPage: SearchVods,
    private val getCachedSearchedVODs: ObserveSearchVods,
    private val clearSearchedVODsCache: ApplySearchFilter,
    private val videoSessionsMapper: VideoWidgetMapper,
    private val imageHelper: ImageUrlTransformer,
) : ViewModel() {

    private var searchQuery: String? = null

    /**
     * Assigned only by buildSearchFilter; reading it before updateFilters or setSearchQuery has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var searchFilter: SearchFilter

    /**
     * Replaced on every getSearchedVideos call and read nowhere else.
     */
    private lateinit var searchedVideosStream: LiveData<List<VideoPreview>>

    val filterSetId = FilterablePage.VIDEO_ARCHIVE.filterSetId

    private val _filters = MutableLiveData<List<SearchTag>>()
    val filters: LiveData<List<SearchTag>> = _filters

    private val refreshTrigger = PendingLiveData<Boolean>()

    // Loads the next page of searched VODs each time a refresh is triggered.
    val uiState = refreshTrigger.switchMap {
        // searchFilter is read when the trigger fires, not when uiState is built, so each refresh
        // uses the latest query and tags; switchMap drops the previous request's source.
        getNextSearchedVODsPage(searchFilter).mapLiveData { result ->
            when (result) {
                is Result.Loading -> ViewState.Loading
                is Result.Error -> ViewState.Failed(result.error)
                is Result.Success -> ViewState.Loaded(
                    videoPreviews = result.data.map { videoSessionsMapper.buildVodSummary(it) }
                )
            }
        }
    }

    /**
     * Clears the selected ids before the ViewModel goes away, and this also resets filters and
     * searchFilter through updateFilters.
     */
    override fun onCleared() {
        clearAllFilters()
        super.onCleared()
    }

    private fun buildSearchFilter() {
        // Tags with no filterProp are dropped and the rest are grouped by prop, e.g. sport tags
        // SWM and ATH plus country tag FRA give two predicates, sport contains [SWM, ATH] and
        // country contains [FRA].
        val filterPredicates = filters.value
            ?.filter { it.filterProp != null }
            ?.groupBy { it.filterProp!! }
            ?.map { props ->
                FilterPredicate.contains(
                    prop = props.key,
                    values = props.value.mapNotNull { it.filterValue }
                )
            }
        // Null when filters holds no value yet, so the search then has no predicate; an empty tag
        // list still reaches combine.
        val filterPredicate = filterPredicates?.let { FilterPredicate.combine(it) }

        searchFilter = SearchFilter(
            searchByQuery = searchQuery,
            orderBy = OrderBy.DATE,
            predicate = filterPredicate
        )
    }

    fun clearAllFilters() {
        val filterSet = getFilterSet(filterSetId)
        // Selections are mutated in place on the filter set's lists, then updateFilters rebuilds
        // tags and the search filter from them.
        filterSet.filters.forEach { it.selectedItemIds.clear() }
        updateFilters()
    }

    fun getSearchQuery(): String? {
        return searchQuery
    }

    fun getSearchedVideos(): LiveData<List<VideoPreview>> {
        val stream = getCachedSearchedVODs(searchFilter)
        searchedVideosStream = stream.mapLiveData { vods -> vods.map { videoSessionsMapper.buildVodSummary(it) } }

        // A stream with no value yet starts a page load; one already holding a list, even an empty
        // one, does not.
        if (stream.value == null) triggerRefresh()

        return searchedVideosStream
    }

    fun reloadSearchedVideos() {
        // Hands the current filter to clearSearchedVODsCache before firing the trigger, so that
        // step runs before uiState asks for the next page.
        clearSearchedVODsCache(searchFilter)
        triggerRefresh()
    }

    fun removeFilterItem(what: Any?) {
        val filterSet = getFilterSet(filterSetId)
        // A null argument becomes the string "null"; the id is removed from every filter in the
        // set, not just one.
        filterSet.filters.forEach { it.selectedItemIds.remove(what.toString()) }
        updateFilters()
    }

    fun triggerRefresh() {
        refreshTrigger.value = true
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
        // Rebuilds the filter without loading; a caller must then call getSearchedVideos or
        // triggerRefresh to see results for the new query.
        buildSearchFilter()
    }

    fun updateFilters() {
        val filterSet = getFilterSet(filterSetId)
        if (filterSet.filters.isNotEmpty()) {
            // Sport or country ids whose lookup returns null are skipped; the per-filter lists are
            // flattened and distinct drops tags that compare equal.
            _filters.value = filterSet.filters.map { filter ->
                filter.selectedItemIds.mapNotNull { itemId ->
                    when (filter.dataSourceType) {
                        DataSourceType.SPORT -> {
                            val sportId = SportId(itemId)
                            val sport = getBasicSport(sportId.value) ?: return@mapNotNull null

                            SearchTag(itemId, sport.name, FilterableProp.VOD_TAG_SPORT_CODE, sport.code)
                        }
                        DataSourceType.COUNTRY -> {
                            val countryId = CountryId(itemId)
                            val country = getBasicCountry(countryId.value) ?: return@mapNotNull null

                            SearchTag(itemId, country.name, FilterableProp.VOD_TAG_COUNTRY_CODE, country.code)
                        }
                        DataSourceType.DATE -> {
                            val dates = getOlympicDates(Unit) ?: emptyList()
                            // An id like "5" matches the date whose day is 5; a non-numeric id or
                            // a day with no matching date throws.
                            val date = dates.first { it.day == itemId.toInt() }
                            SearchTag(date.day, FormatUtil.formatDate(date.date, FormatUtil.FormatType.DATE), FilterableProp.VOD_TAG_VALUE, date.dateString)
                        }
                        DataSourceType.VIDEO_FILTER_TYPE -> {
                            // Throws IllegalArgumentException when the id names no VideoFilterType
                            // constant.
                            val vodFilter = VideoFilterType.valueOf(itemId)
                            val filterTypeText = getTextContentById(ContentParams(vodFilter.contentId))

                            SearchTag(vodFilter.name, filterTypeText, FilterableProp.VOD_TAG_VALUE, vodFilter.searchTerm)
                        }
                        else -> error("Unknown dataSourceType ${filter.dataSourceType}")
                    }
                }
            }.flatten().distinct()
        } else
            _filters.value = listOf()
        // Runs in both branches, so searchFilter always matches the latest tags.
        buildSearchFilter()
    }

    /**
     * States emitted by uiState: Loading while a page request runs, Loaded with previews built by
     * videoSessionsMapper, Failed with the request's DomainError.
     */
    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val videoPreviews: List<VideoPreview>) : ViewState()
        data class Failed(val error: DomainError) : ViewState()
    }
}
