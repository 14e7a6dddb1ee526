/*
 * Drives an athlete list screen that is narrowed either to one sport, grouped by country, or to
 * one country, grouped by sport. A call to selectSport or selectCountry sets the mode, publishes
 * the sport or country name and the filter title, builds the SearchFilter, and loads the
 * selectable ids of the other dimension into the shared filter set for filterSetId. loadAthletes
 * maps the cached search results into header and athlete rows, while triggerRefresh makes
 * athleteState request the next page. Filter edits go both into searchFilter and into the filter
 * set, which onCleared empties when the view model ends.
 */
package com.rentefen.obs.ui.screens.athletelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.extensions.mapLiveData
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.launchCoroutine
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.search.SearchTag
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.countries.asStringList as countryIdsToStrings
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.general.asStringList as sportIdsToStrings
import com.rentefen.obs.core.model.medalstable.filters.SportsFilter
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.search.AthleteSearchMode
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.usecase.athletes.SearchAthletes
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResult
import com.rentefen.obs.core.usecase.athletes.SetAthleteSearchFilter
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.LoadCountriesByFilter
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.LoadFilteredSportsUseCase
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_athletes.mappers.AthleteMapper
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewData
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode

class AthleteListViewModel(
    private val getBasicCountry: GetCountryByCode,
    private val loadCountries: LoadCountriesByFilter,
    private val getBasicSport: GetSportUseCase,
    private val loadSports: LoadFilteredSportsUseCase,
    private val getFilterSet: GetFilterSet,
    private val getTextContentById: GetLocalizedText,
    private val getCachedSearchedAthletes: SearchAthletes,
    private val getNextSearchedAthletesPage: SearchAthletesResult,
    private val clearSearchedAthletesCache: SetAthleteSearchFilter,
    private val imageHelper: ImageUrlTransformer
) : ViewModel() {

    /**
     * FOR_SPORT lists athletes of sportId with countries as the selectable filter, and FOR_COUNTRY
     * lists athletes of countryId with sports as the selectable filter.
     */
    enum class FilterMode {
        FOR_SPORT,
        FOR_COUNTRY
    }

    /**
     * Set only through selectCountry; reload reads it to pick which selectable list to reload, and
     * loadSportsForCountry builds its filter from it.
     */
    var countryId: String? = null
        private set
    /**
     * Set only through selectSport; reload checks it before countryId.
     */
    var sportId: String? = null
        private set
    /**
     * updateSelectedItems and clearSelectedItems read this lateinit value, so a select call must
     * come before them or the read throws.
     */
    private lateinit var mode: FilterMode

    /**
     * Stores the mode before applying it, so later calls see the new mode even when the id is null
     * and the apply step returns early.
     */
    private fun applyMode(mode: FilterMode) {
        this.mode = mode
        when (mode) {
            FilterMode.FOR_SPORT -> applySportFilter()
            FilterMode.FOR_COUNTRY -> applyCountryFilter()
        }
    }

    private val mutableSelectedItems = MutableLiveData<List<SearchTag>>()
    val selectedItems: LiveData<List<SearchTag>> = mutableSelectedItems

    private val mutableFilterTitle = MutableLiveData<String>()
    val filterTitle: LiveData<String> = mutableFilterTitle

    data class CountryViewState(
        val name: String
    )

    private val mutableCountryState = MutableLiveData<CountryViewState>()
    val countryState: LiveData<CountryViewState> = mutableCountryState

    data class SportViewState(
        val name: String
    )

    /**
     * Null until a select call with a non-null id; athleteState and loadAthletes use !! on it,
     * while reload, setSearchQuery and the filter edits skip when it is null.
     */
    private var searchFilter: SearchFilter? = null

    private val mutableSportState = MutableLiveData<SportViewState>()
    val sportState: LiveData<SportViewState> = mutableSportState

    private fun applySportFilter() {
        // A null id returns here, leaving the sport state, title and searchFilter as they were.
        val currentSportId = sportId ?: return
        val basicSport = getBasicSport.execute(currentSportId)
        if (basicSport != null) {
            mutableSportState.value = SportViewState(basicSport.name)
        }

        // Creates the shared filter only when the set is empty; loadCountriesForSport then fills
        // the last filter, which is this one when it was just added.
        ensureFilter(DataSourceType.COUNTRY)
        loadCountriesForSport()

        // COUNTRY ordering makes loadAthletes group the rows with buildCountryItems.
        searchFilter = SearchFilter(
            sportId = SportId(currentSportId),
            orderBy = OrderBy.COUNTRY,
            athleteSearchMode = AthleteSearchMode.INDIVIDUAL
        )
        mutableFilterTitle.value =
            getTextContentById.getText(ContentParams("athleteList/filter.countries"))
    }

    private fun applyCountryFilter() {
        val currentCountryId = countryId ?: return
        val basicCountry = getBasicCountry.execute(currentCountryId)
        if (basicCountry != null) {
            mutableCountryState.value = CountryViewState(basicCountry.name)
        }

        // Same steps as the sport branch with the roles swapped; SPORT ordering makes loadAthletes
        // use buildSportItems.
        ensureFilter(DataSourceType.SPORT)
        loadSportsForCountry()

        searchFilter = SearchFilter(
            countryId = CountryId(currentCountryId),
            orderBy = OrderBy.SPORT,
            athleteSearchMode = AthleteSearchMode.PARTICIPANT
        )
        mutableFilterTitle.value =
            getTextContentById.getText(ContentParams("athleteList/filter.sports"))
    }

    /**
     * Runs in a coroutine and returns without touching status when the set has no filters. On
     * success the last filter's selectable ids become the ids of the countries found for sportId,
     * as strings; errors and loading go to status.
     */
    private fun loadCountriesForSport() = launchCoroutine {
        val filters = getFilterSet.execute(filterSetId)
        if (filters.filters.isEmpty()) return@launchCoroutine
        mutableStatus.value = UiState.Loading

        // A null sportId gives a country filter with no sport.
        val filter = CountryFilter(sportId = sportId?.let { SportId(it) })
        loadCountries.execute(filter).let { countryResult ->
            when (countryResult) {
                is Result.Success -> {
                    // Clearing before addAll keeps ids from an earlier load from staying
                    // selectable.
                    filters.filters.last().apply {
                        selectableItemIds.clear()
                        selectableItemIds.addAll(countryResult.data.map { it.id }.countryIdsToStrings())
                    }
                    mutableStatus.value = UiState.Loaded(Unit)
                }

                is Result.Error -> {
                    mutableStatus.value = UiState.Error(countryResult.error)
                }
                is Result.Loading -> {
                    mutableStatus.value = UiState.Loading
                }
            }
        }
    }

    /**
     * Mirror of loadCountriesForSport, loading the sports within countryId into the last filter's
     * selectable ids.
     */
    private fun loadSportsForCountry() = launchCoroutine {
        val filters = getFilterSet.execute(filterSetId)
        if (filters.filters.isEmpty()) return@launchCoroutine
        mutableStatus.value = UiState.Loading

        val filter = SportsFilter(countryId = countryId?.let { CountryId(it) })
        loadSports.execute(filter).let { sportResult ->
            when (sportResult) {
                is Result.Success -> {
                    filters.filters.last().apply {
                        selectableItemIds.clear()
                        selectableItemIds.addAll(sportResult.data.map { it.id }.sportIdsToStrings())
                    }
                    mutableStatus.value = UiState.Loaded(Unit)
                }

                is Result.Error -> {
                    mutableStatus.value = UiState.Error(sportResult.error)
                }
                is Result.Loading -> {
                    mutableStatus.value = UiState.Loading
                }
            }
        }
    }

    private val mutableRefresh = PendingLiveData<Boolean>()
    /**
     * Each value pushed into mutableRefresh swaps in a new LiveData from
     * getNextSearchedAthletesPage for the current searchFilter, mapped to a view state. Loaded
     * carries only whether the page had data; the rows reach the list through loadAthletes.
     * searchFilter must be set before the first refresh.
     */
    @Suppress("unused")
    val athleteState = mutableRefresh.switchMap {
        getNextSearchedAthletesPage.execute(searchFilter!!).mapLiveData { totalResult ->
            when (totalResult) {
                is Result.Loading -> AthletesViewState.Loading
                is Result.Error -> AthletesViewState.Failed(totalResult.error)
                is Result.Success -> AthletesViewState.Loaded(null, totalResult.data.isNotEmpty())
            }
        }
    }

    /**
     * Key of the shared filter set; every use fetches the set again through getFilterSet with this
     * id.
     */
    val filterSetId = FilterablePage.ATHLETE_LIST.filterSetId
    private lateinit var athletesStream: LiveData<List<OptionalIndexedItem>>

    /**
     * Builds a new stream on each call from the cached results for searchFilter, mapping each
     * emission into rows grouped by the filter's ordering; any ordering other than COUNTRY or
     * SPORT gives an empty list.
     */
    fun loadAthletes(): LiveData<List<OptionalIndexedItem>> {
        val cachedAthletesResult = getCachedSearchedAthletes.execute(searchFilter!!)
        athletesStream = cachedAthletesResult.mapLiveData { totalResult ->
            val items = when (searchFilter!!.orderBy) {
                // filterNotNull drops null entries before grouping, so no row is built for them.
                OrderBy.COUNTRY -> buildCountryItems(totalResult.filterNotNull())
                OrderBy.SPORT -> buildSportItems(totalResult.filterNotNull())
                else -> emptyList()
            }

            items
        }

        // only request a page when nothing is cached yet
        if (cachedAthletesResult.value == null) {
            triggerRefresh()
        }

        return athletesStream
    }

    // adds a country header before each run of athletes from the same country
    private fun buildCountryItems(
        results: List<Athlete>,
    ): List<OptionalIndexedItem> {
        val items = mutableListOf<OptionalIndexedItem>()
        // Headers are added only where the country changes between neighbours, so the list must
        // already be ordered by country. For example, FR, FR, DE, FR gives the headers FR, DE, FR.
        // The first athlete always gets one, also without a country.
        var lastCountryId: CountryId? = null

        for (athlete in results) {
            val country = athlete.singleCountry
            if (items.isEmpty() || lastCountryId != country?.id) {
                // When no country is attached, the header name falls back to the athlete's
                // nationality, then to an empty string.
                val headerData = AthleteHeaderViewData(
                    imageUrl = imageHelper.transformUrl(country?.thumbnail, ImageSize.LARGE),
                    name = country?.name ?: athlete.nationality ?: "",
                    athleteHeaderMode = AthleteListMode.COUNTRY,
                )

                items.add(headerData)
                lastCountryId = country?.id
            }

            // Every athlete adds one row after any header, so n athletes in k runs give n + k
            // items.
            items.add(AthleteMapper.toAdapterItem(athlete, imageHelper))
        }

        return items
    }

    // adds a sport header before each run of athletes from the same sport
    private fun buildSportItems(
        results: List<Athlete>,
    ): List<OptionalIndexedItem> {
        val items = mutableListOf<OptionalIndexedItem>()
        var lastSportId: SportId? = null

        for (athlete in results) {
            val sport = athlete.singleSport
            // lastSportId starts as null, and a header is added wherever the sport id differs from
            // the previous one; for example swimming, swimming, rowing gives the headers swimming
            // and rowing, five items in all.
            if (lastSportId != sport?.id) {
                // Sport headers use the sport icon at THUMB size, while country headers use the
                // country thumbnail at LARGE.
                val headerData = AthleteHeaderViewData(
                    imageUrl = imageHelper.transformUrl(sport?.sportIcon, ImageSize.THUMB),
                    name = sport?.name ?: "",
                    athleteHeaderMode = AthleteListMode.SPORT,
                )

                items.add(headerData)
                lastSportId = sport?.id
            }

            items.add(AthleteMapper.toAdapterItem(athlete, imageHelper))
        }

        return items
    }

    /**
     * Tracks the loading of the selectable filter ids, not of the athlete pages, which report
     * through athleteState.
     */
    private val mutableStatus = MutableLiveData<UiState<Unit>>()
    val status: LiveData<UiState<Unit>> = mutableStatus

    /**
     * Drops the cached athletes for the current filter, requests a fresh page and reloads the
     * selectable ids. sportId is checked first, so with both ids set only the countries reload.
     * Does nothing before a filter exists.
     */
    fun reload() {
        val currentFilter = searchFilter ?: return
        clearSearchedAthletesCache.execute(currentFilter)
        triggerRefresh()
        when {
            sportId != null -> loadCountriesForSport()
            countryId != null -> loadSportsForCountry()
            else -> {}
        }
    }

    /**
     * Takes a typed id: it is removed from a copy of the filter's list, which is then assigned
     * back, and its string value is removed from the selected ids of the matching filter in the
     * set. Any other type is ignored, and no refresh is triggered here.
     */
    fun removeFilterItem(id: Any) {
        when (id) {
            is SportId -> {
                // If sportIds is null the copy is null too, and the assignment keeps it null.
                val filteredSportIds = searchFilter?.sportIds?.toMutableList()
                filteredSportIds?.remove(id)
                getFilterSet.execute(filterSetId).filters
                    .firstOrNull { it.dataSourceType == DataSourceType.SPORT }
                    ?.selectedItemIds
                    ?.remove(id.value)
                searchFilter?.sportIds = filteredSportIds
            }
            is CountryId -> {
                val filteredCountryIds = searchFilter?.countryIds?.toMutableList()
                filteredCountryIds?.remove(id)
                getFilterSet.execute(filterSetId).filters
                    .firstOrNull { it.dataSourceType == DataSourceType.COUNTRY }
                    ?.selectedItemIds
                    ?.remove(id.value)
                searchFilter?.countryIds = filteredCountryIds
            }
            else -> return
        }
    }

    /**
     * Pushes a value into mutableRefresh, which athleteState turns into a new page request.
     */
    fun triggerRefresh() {
        mutableRefresh.value = true
    }

    /**
     * A null id still switches the mode but leaves the country state, filter and title unchanged.
     */
    fun selectCountry(id: String?) {
        countryId = id
        applyMode(FilterMode.FOR_COUNTRY)
    }

    /**
     * Only edits the current filter; it triggers no refresh and does nothing before a select call.
     */
    fun setSearchQuery(query: String) {
        searchFilter?.searchByQuery = query
    }

    fun selectSport(id: String?) {
        sportId = id
        applyMode(FilterMode.FOR_SPORT)
    }

    /**
     * Copies the last filter's selected string ids into searchFilter as typed ids of the other
     * dimension, then publishes them as tags. Ids whose country or sport isn't found are dropped
     * from the tags but kept in the filter. Returns early when the set has no filters.
     */
    fun updateSelectedItems() {
        val filters = getFilterSet.execute(filterSetId)
        if (filters.filters.isEmpty()) return

        val selectedIds = filters.filters.last().selectedItemIds

        when (mode) {
            FilterMode.FOR_SPORT -> {
                searchFilter?.countryIds = selectedIds.map { CountryId(it) }

                mutableSelectedItems.value = searchFilter?.countryIds
                    ?.mapNotNull { id ->
                        getBasicCountry.execute(id.value)?.let { SearchTag(id, it.name) }
                    } ?: emptyList()
            }

            FilterMode.FOR_COUNTRY -> {
                searchFilter?.sportIds = selectedIds.map { SportId(it) }

                mutableSelectedItems.value = searchFilter?.sportIds
                    ?.mapNotNull { id ->
                        getBasicSport.execute(id.value)?.let { SearchTag(id, it.name) }
                    } ?: emptyList()
            }
        }
    }

    /**
     * Empties the shared set, so the next ensureFilter call adds a fresh filter instead of reusing
     * this one.
     */
    override fun onCleared() {
        super.onCleared()
        // clear the filter set once this view model is done using it
        getFilterSet.execute(filterSetId).filters = emptyList()
    }

    /**
     * Resets the other dimension's ids to null in searchFilter and clears the selections of the
     * matching filter in the set; selectedItems keeps its last value until updateSelectedItems
     * runs.
     */
    fun clearSelectedItems() {
        when (mode) {
            FilterMode.FOR_SPORT -> {
                searchFilter?.countryIds = null
                getFilterSet.execute(filterSetId).filters
                    .firstOrNull { it.dataSourceType == DataSourceType.COUNTRY }
                    ?.selectedItemIds
                    ?.clear()
            }

            FilterMode.FOR_COUNTRY -> {
                searchFilter?.sportIds = null
                getFilterSet.execute(filterSetId).filters
                    .firstOrNull { it.dataSourceType == DataSourceType.SPORT }
                    ?.selectedItemIds
                    ?.clear()
            }
        }
    }

    /**
     * Adds one MULTI filter of the given type only when the set is empty; an existing filter is
     * kept whatever its type.
     */
    private fun ensureFilter(type: DataSourceType) {
        val filterSet = getFilterSet.execute(filterSetId)
        if (filterSet.filters.isEmpty()) {
            filterSet.apply {
                filters += (
                    Filter(
                        dataSourceType = type,
                        selectionType = FilterSelectionType.MULTI
                    )
                )
            }
        }
    }
}
