package com.rentefen.obs.core.usecase.sports

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.repository.SportRepository

/**
 * Use case for observing all sports.
 *
 * This use case provides a live stream of sports directly from the repository.
 * The data is wrapped in a Result.
 *
 * @property sportsRepository Repository providing observable sports data
 */
class ObserveAllSportsUseCase(
    private val sportsRepository: SportRepository
) {

    /**
     * Executes the use case to observe all sports.
     *
     * @param parameter No parameters needed for this operation
     * @return LiveData with Result containing list of all sports
     */
    fun execute(parameter: Unit): LiveData<Result<List<Sport>>> = sportsRepository.refreshSportsStatistics()
}
