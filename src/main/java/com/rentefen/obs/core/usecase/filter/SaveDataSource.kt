/*
 * Registers a data source with the filter repository.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.model.filter.DataSource
import com.rentefen.obs.core.repository.FilterRepository

class SaveDataSource<T>(
    private val repository: FilterRepository
) {

    /**
     * The out projection lets a source of any subtype of T be passed.
     */
    fun execute(parameter: DataSource<out T>) {
        repository.registerDataSource(parameter)
    }
}
