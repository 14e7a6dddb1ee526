package com.rentefen.obs.core.usecase.medalstable

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.repository.MedalsRepository

class GetMedals(
    private val repository: MedalsRepository
) {

    suspend operator fun invoke(params: Params): Result<List<Medal>> {
        // Refresh finishes before the fetch, so the fetch sees refreshed data. Anything refresh
        // returns is ignored.
        if (params.refreshData) {
            repository.refreshMedals(params.filter)
        }
        return repository.fetchMedals(params.filter)
    }

    data class Params(
        val filter: MedalsFilter,
        val refreshData: Boolean,
    )
}
