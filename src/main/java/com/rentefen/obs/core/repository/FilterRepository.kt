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
     * @param filterValues List of filter values to apply to the filters.
     * @param filterId ID of the filter set to update.
     */
    fun updateFilters(
        filterValues: List<FilterUpdateParams>,
        filterId: String
    )

    /**
     * Sets values for a specific filter identified by filterId and filterType.
     *
     * @param filterId Unique identifier of the filter.
     * @param filterType Type of the filter to set values for.
     * @param filterValuesIds List of IDs of filter values to apply.
     */
    fun updateFilterValues(
        filterId: String,
        filterType: DataSourceType,
        filterValuesIds: List<String>
    )

    /**
     * Retrieves a specific filter set by its unique identifier.
     *
     * @param filterId Unique identifier of the filter set.
     * @return The FilterSet associated with the given filterId.
     */
    fun getFilterSet(filterId: String): FilterSet

    /**
     * Retrieves a specific filter from a filter set identified by filterId and filterType.
     *
     * @param filterId Unique identifier of the filter set.
     * @param filterType Type of the filter to retrieve.
     * @return The specific Filter from the set.
     */
    fun getFilter(filterId: String, filterType: DataSourceType): Filter

    /**
     * Retrieves a list of available data source entries for a given data source type.
     *
     * @param dataSourceType The type of data source to fetch entries for.
     * @return A list of data source entries.
     */
    fun <T : Any> getDataSourceEntries(dataSourceType: DataSourceType): List<DataSourceEntry<T>>?

    /**
     * Registers a data source to be used in filtering.
     *
     * @param dataSource Data source to be registered.
     */
    fun <T : Any> registerDataSource(
        dataSource: DataSource<T>
    )

}
