package com.rentefen.obs.core.usecase.aggregate

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.repository.AppConfigRepository

class GetAggregatesByModeUseCase(
    private val repository: AppConfigRepository,
) {
    /**
     * FULL_LOAD uses loadOlympicDateAggregates and REFRESH_ONLY uses refreshAggregates. With no
     * else branch, a new DataLoadMode must be mapped here.
     */
    suspend operator fun invoke(mode: DataLoadMode): Result<List<Aggregate>> {
        return when (mode) {
            DataLoadMode.FULL_LOAD -> repository.loadOlympicDateAggregates()

            DataLoadMode.REFRESH_ONLY -> repository.refreshAggregates()
        }
    }
}
