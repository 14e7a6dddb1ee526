package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

/**
 * Use case for loading sports using different repository calls based on the specified load mode.
 *
 * - FULL_LOAD: calls [SportRepository.loadSports]
 * - REFRESH_ONLY: calls [SportRepository.fetchSports]
 */
class LoadSportsByModeUseCase(
    private val repository: SportRepository
) : AsyncUseCase<DataLoadMode, List<Sport>> {

    /**
     * Executes the use case to load sports data according to the specified mode.
     *
     * @param mode The loading mode determining which data to load
     * @return Result containing the list of sports or an error
     */
    override suspend fun execute(mode: DataLoadMode): Result<List<Sport>> = when (mode) {
        // The when must cover every DataLoadMode, so adding a new mode needs a new branch here.
        DataLoadMode.FULL_LOAD -> repository.loadAllSports()
        // This uses fetchSports rather than loadAllSports, so the two modes reach different
        // repository calls.
        DataLoadMode.REFRESH_ONLY -> repository.fetchSports()
    }
}
