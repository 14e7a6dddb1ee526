/*
 * Async use case that fetches aggregates through the repository and gives the caller the
 * repository's Result unchanged.
 */
package com.rentefen.obs.core.usecase.aggregate

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

/**
 * Here the repository is a public val rather than a private field, so callers can reach it
 * directly.
 */
class RefreshAggregatesUseCase (
    val repository: AppConfigRepository
) : AsyncUseCase<Unit, List<Aggregate>> {
    /**
     * This delegates to fetchOlympicDateAggregates, not refreshAggregates. The Unit parameter
     * carries nothing.
     */
    override suspend fun execute(param: Unit): Result<List<Aggregate>> {
        // A Result.Error from the repository is returned as is.
        return repository.fetchOlympicDateAggregates()
    }
}
