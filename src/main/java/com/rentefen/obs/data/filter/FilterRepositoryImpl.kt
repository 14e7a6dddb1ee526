/*
 * Keeps filter state in memory: a registry of selectable data sources, one per type, and filter
 * sets looked up by a string id. getFilterSet creates a set on first request. getFilter,
 * updateFilterValues and updateFilters only act on sets that already exist, so a set must be
 * requested before its filters can be read or updated. Nothing is persisted, so state lasts only
 * as long as this instance.
 */
package com.rentefen.obs.data.filter

import com.rentefen.obs.core.model.filter.DataSource
import com.rentefen.obs.core.model.filter.DataSourceEntry
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.FilterSet
import com.rentefen.obs.core.model.filter.FilterSetId
import com.rentefen.obs.core.model.filter.FilterUpdateParams
import com.rentefen.obs.core.model.filter.MedalSortOrderDataSource
import com.rentefen.obs.core.model.filter.VideoFilterTypeDataSource
import com.rentefen.obs.core.model.medalstable.CountryMedalsSortOrder
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.repository.FilterRepository
import java.util.EnumMap

class FilterRepositoryImpl : FilterRepository {
    /**
     * The EnumMap holds at most one source per type, so registering a second source of the same
     * type replaces the first.
     */
    private val dataSources: MutableMap<DataSourceType, DataSource<*>> = EnumMap(
        DataSourceType::class.java
    )

    private val filterSets: MutableMap<FilterSetId, FilterSet> = HashMap()

    init {
        // Each enum constant becomes an entry whose id is the constant's name, so selected ids
        // refer to constants by name.
        val sortBy = CountryMedalsSortOrder.values()
            .map { DataSourceEntry(it.name, it) }.let { MedalSortOrderDataSource(it) }
        registerDataSource(sortBy)

        val videoFilterTypes = VideoFilterType.values()
            .map { DataSourceEntry(it.name, it) }.let { VideoFilterTypeDataSource(it) }

        registerDataSource(videoFilterTypes)
    }

    override fun getFilterSet(id: String): FilterSet {
        // if the set is not in the map -> just create a new one
        // Note: this creates a new set for EVERY ID
        if (!filterSets.containsKey(FilterSetId(id)) || filterSets[FilterSetId(id)] == null) {
            filterSets[FilterSetId(id)] = FilterSet(FilterSetId(id))
        }
        // Later calls return the same instance, so all callers share and mutate one set per id.
        return filterSets[FilterSetId(id)]!!
    }

    override fun getFilter(id: String, dataSourceType: DataSourceType): Filter? {
        val filterSet = filterSets[FilterSetId(id)] ?: return null
        return filterSet.filters?.find { it.dataSourceType == dataSourceType }
    }

    override fun <T> getDataSourceEntries(type: DataSourceType): List<DataSourceEntry<T>>? {
        // The cast is unchecked, so the caller must choose a T that matches the registered
        // source's entries.
        return dataSources[type]?.items as List<DataSourceEntry<T>>?
    }

    override fun updateFilterValues(
        id: String,
        dataSourceType: DataSourceType,
        selectedIds: List<String>
    ) {
        val filter = getFilter(id, dataSourceType) ?: return
        // Replaces the selection rather than merging: the old ids are cleared, an empty list
        // leaves nothing selected, and the filter is flagged as updated either way.
        filter.selectedItemIds.clear()
        filter.selectedItemIds.addAll(selectedIds)
        filter.isUpdated = true
    }

    override fun <T> registerDataSource(source: DataSource<out T>) {
        dataSources[source.type] = source
    }

    override fun updateFilters(items: List<FilterUpdateParams>?, id: String) {
        // A null list or an id with no existing set changes nothing.
        items?.forEach { updateFilterValues(id, it.identifier.type, it.selectedItemIds) }

    }
}
