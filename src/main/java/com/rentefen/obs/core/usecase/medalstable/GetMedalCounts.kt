package com.rentefen.obs.core.usecase.medalstable

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.repository.MedalsRepository

class GetMedalCounts(
    private val repository: MedalsRepository
) {

    suspend operator fun invoke(params: Params): Result<List<MedalCount>> {
        // Refresh finishes before the fetch, so the fetch sees refreshed data. Anything refresh
        // returns is ignored.
        if (params.refreshData) {
            repository.refreshMedalCounts(params.filter)
        }
        return repository.fetchMedalCounts(params.filter)
    }

    data class Params(
        val filter: MedalCountFilter,
        val refreshData: Boolean,
    )
}
