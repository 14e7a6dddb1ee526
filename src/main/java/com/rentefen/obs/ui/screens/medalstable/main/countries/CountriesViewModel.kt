/*
 * Builds the sorted country rows for the medals countries tab and keeps the sort order in step
 * with a shared filter set. Countries from MedalsMainViewModel are mapped with the current
 * sortOrder, and the result is cached for index lookups. init seeds the filter set with the
 * default sort, and onCleared empties it. applySortFilter reads a changed selection, updates
 * sortOrder, signals the change and asks the helper for fresh countries, so the map runs again
 * with the new order.
 */
package com.rentefen.obs.ui.screens.medalstable.main.countries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.medalstable.CountryMedalsSortOrder
import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.medalstable.main.MedalTab
import com.rentefen.obs.ui.screens.medalstable.main.MedalsMainViewModel
import com.rentefen.obs.ui.screens.sportdetails.FavoriteCountryFunction
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper

class CountriesViewModel(
    private val getFilterSet: GetFilterSet,
    private val viewModelHelper: MedalsMainViewModel,
    private val favoritesHelper: FavoritesHelper,
    getFeaturedCountryCode: GetCountryCode,
    imageHelper: ImageUrlTransformer
) : ViewModel() {

    /**
     * Evaluated once at construction. A null code is passed to the mapper as an empty string.
     */
    private val featuredCountryCode: String? = getFeaturedCountryCode(Unit)

    val filterSetId = FilterablePage.MEDALS_OVERVIEW.filterSetId
    private var sortOrder: CountryMedalsSortOrder = CountryMedalsSortOrder.TOTAL
    /**
     * Holds the last list produced by countryItems. It stays empty until that LiveData has an
     * observer and an emission.
     */
    private var items: List<IndexedItem> = emptyList()

    /**
     * sortOrder is read when each emission is mapped. A new order therefore shows only after the
     * next countries emission, which applySortFilter requests.
     */
    val countryItems: LiveData<List<IndexedItem>> = viewModelHelper.countries.map {
        CountryMedalMapper.createSortedCountryItems(
            it,
            sortOrder,
            featuredCountryCode.orEmpty(),
            FavoriteCountryFunction(favoritesHelper),
            imageHelper,
        ).also { sorted -> items = sorted }
    }
    internal val viewState: LiveData<MedalsViewState>
        get() = viewModelHelper.viewState
    val currentSortOrder: MedalTab
        get() = viewModelHelper.selectedTab
    val selectedCountry: MutableLiveData<CountryId>
        get() = viewModelHelper.selectedCountryId
    private val mutableScrollTarget = MutableLiveData<String>()
    val scrollTarget: LiveData<String> = mutableScrollTarget
    val tabSelection: LiveData<MedalTab>
        get() = viewModelHelper.tabState
    private val sortChangedEvent = PendingLiveData<Boolean>()
    val sortChanged: LiveData<Boolean>
        get() = sortChangedEvent

    init {
        // Set up filter selection
        val filterSet = getFilterSet(filterSetId)
        // Seeding happens only when the set is empty. A selection that is already stored is kept,
        // and otherwise the filter screen opens with TOTAL preselected.
        if (filterSet.filters.isEmpty()) {
            filterSet.filters += (
                Filter(
                    DataSourceType.MEDAL_SORT_ORDER,
                    FilterSelectionType.SINGLE
                ).apply {
                    selectedItemIds.add(sortOrder.name)
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Emptying the shared set lets the next instance seed the default sort again.
        getFilterSet(filterSetId).filters = emptyList()
    }

    /**
     * Returns -1 for a null id, a country not in the list, or a list not mapped yet.
     */
    fun indexOfCountry(countryId: CountryId?): Int = items.indexOfFirst { it is CountryMedalViewData && it.countryId == countryId }

    fun reloadData() {
        viewModelHelper.signalRefresh()
    }

    fun applySortFilter() {
        val filterSet = getFilterSet(filterSetId)
        // The update flag is cleared before it is used, so a second call does nothing until the
        // filter screen marks the set as updated again. With a null selection the flag is still
        // cleared.
        if (filterSet.isSingleFilterUpdated()) {
            filterSet.clearSingleFilterUpdated()
            val selection = filterSet.singleSelection

            selection?.let {
                // valueOf throws IllegalArgumentException if the selection is not a
                // CountryMedalsSortOrder constant name. For example, "TOTAL" maps back to TOTAL.
                sortOrder = CountryMedalsSortOrder.valueOf(it)
                mutableScrollTarget.value = sortOrder.name
                sortChangedEvent.postValue(true)
                viewModelHelper.refreshCountries()
            }
        }
    }
}
