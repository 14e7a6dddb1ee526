/*
 * Writes a group of filters to the repository under the filter set id taken from the params' page.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.model.filter.FilterSetUpdateParams
import com.rentefen.obs.core.repository.FilterRepository
import com.rentefen.obs.core.usecase.UseCase

class UpdateFilterSet(
    private val repository: FilterRepository
) : UseCase<FilterSetUpdateParams, Unit> {

    override fun execute(parameter: FilterSetUpdateParams) {
        // The set id comes from parameter.page, not from the filters, so the page decides which
        // set receives them.
        repository.updateFilters(parameter.filters, parameter.page.filterSetId.value)
    }
}
