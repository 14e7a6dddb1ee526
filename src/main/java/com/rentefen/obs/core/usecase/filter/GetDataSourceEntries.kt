/*
 * Forwards a data source type to the filter repository and returns its entries, typed by the
 * caller's T.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.model.filter.DataSourceEntry
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.repository.FilterRepository

class GetDataSourceEntries<T>(
    private val repository: FilterRepository
) {

    /**
     * A null from the repository is returned as is.
     */
    fun execute(parameter: DataSourceType): List<DataSourceEntry<T>>? =
        repository.getDataSourceEntries<T>(parameter)
}
