package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.filter.DataSource
import com.rentefen.obs.core.model.filter.DataSourceEntry
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.FilterSet
import com.rentefen.obs.core.model.filter.FilterUpdateParams

/**
 * Interface responsible for composing filters from various data sources
 * and managing the filtering pipeline.
 */
interface FilterRepository {

    /**
     * Updates multiple filters with corresponding filter values.
     *
     * @param items List of filter values to apply to the filters; null applies none.
     * @param id ID of the filter set to update.
     */
    fun updateFilters(
        items: List<FilterUpdateParams>?,
        id: String
    )

    /**
     * Sets values for a specific filter identified by filterId and filterType.
     *
     * @param id Unique identifier of the filter.
     * @param dataSourceType Type of the filter to set values for.
     * @param selectedIds List of IDs of filter values to apply.
     */
    fun updateFilterValues(
        id: String,
        dataSourceType: DataSourceType,
        selectedIds: List<String>
    )

    /**
     * Retrieves a specific filter set by its unique identifier.
     *
     * @param id Unique identifier of the filter set.
     * @return The FilterSet associated with the given id.
     */
    fun getFilterSet(id: String): FilterSet

    /**
     * Retrieves a specific filter from a filter set identified by filterId and filterType.
     *
     * @param id Unique identifier of the filter set.
     * @param dataSourceType Type of the filter to retrieve.
     * @return The specific Filter from the set, or null when the set has none of that type.
     */
    fun getFilter(id: String, dataSourceType: DataSourceType): Filter?

    /**
     * Retrieves a list of available data source entries for a given data source type.
     *
     * @param type The type of data source to fetch entries for.
     * @return A list of data source entries, or null when none is registered for the type.
     */
    fun <T> getDataSourceEntries(type: DataSourceType): List<DataSourceEntry<T>>?

    /**
     * Registers a data source to be used in filtering.
     *
     * @param source Data source to be registered.
     */
    fun <T> registerDataSource(
        source: DataSource<out T>
    )

}
