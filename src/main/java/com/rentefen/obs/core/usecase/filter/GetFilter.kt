/*
 * Looks up one filter by unwrapping the identifier into its raw id value and its type for the
 * repository.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.FilterSourceIdentifier
import com.rentefen.obs.core.repository.FilterRepository

class GetFilter(
    private val repository: FilterRepository
) {

    /**
     * Returns null whenever the repository does, with no fallback.
     */
    fun execute(parameter: FilterSourceIdentifier): Filter? =
        repository.getFilter(parameter.id.value, parameter.type)
}
