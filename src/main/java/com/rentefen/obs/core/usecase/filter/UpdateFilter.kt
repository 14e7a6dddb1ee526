/*
 * Applies a selection change to one filter by splitting the params into id value, type and
 * selected item ids for the repository.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.model.filter.FilterUpdateParams
import com.rentefen.obs.core.repository.FilterRepository

class UpdateFilter(
    private val repository: FilterRepository
) {

    fun execute(parameter: FilterUpdateParams) {
        // Nothing is returned; the update's outcome stays inside the repository.
        repository.updateFilterValues(
            parameter.identifier.id.value,
            parameter.identifier.type,
            parameter.selectedItemIds
        )
    }
}
