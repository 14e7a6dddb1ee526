package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.model.filter.FilterSet
import com.rentefen.obs.core.repository.FilterRepository

class GetFilterSet(
    private val repository: FilterRepository
) {

    /**
     * The string goes to the repository unchanged, with no validation here.
     */
    fun execute(parameter: String): FilterSet =
        repository.getFilterSet(parameter)
}
