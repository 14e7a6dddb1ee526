/*
 * Synchronous use case that returns the repository's current aggregate list and ignores its Unit
 * parameter.
 */
package com.rentefen.obs.core.usecase.aggregate

import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class GetAggregatesUseCase(
    private val repository: AppConfigRepository
): UseCase<Unit, List<Aggregate>> {
    /**
     * This does not suspend and does not wrap anything in a Result, so the value from
     * getAggregates passes straight through.
     */
    override fun execute(parameter: Unit): List<Aggregate> {
        return repository.getAggregates()
    }
}
