/*
 * Implements UseCase by fetching a filter set from the repository, keyed by the raw value inside a
 * FilterSetId.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.model.filter.FilterSet
import com.rentefen.obs.core.model.filter.FilterSetId
import com.rentefen.obs.core.repository.FilterRepository
import com.rentefen.obs.core.usecase.UseCase

class GetFilterSet(
    private val repository: FilterRepository
) : UseCase<FilterSetId, FilterSet> {

    /**
     * The return type is non-null, so the repository's set is returned directly with no null case.
     */
    override fun execute(parameter: FilterSetId): FilterSet =
        repository.getFilterSet(parameter.value)
}
