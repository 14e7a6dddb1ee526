package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.repository.SportRepository

/**
 * Use case for loading sports using different repository calls based on the specified load mode.
 *
 * - FULL_LOAD: calls [SportRepository.loadSports]
 * - REFRESH_ONLY: calls [SportRepository.fetchSports]
 */
class LoadSportsByModeUseCase(
    private val repository: SportRepository
) {

    /**
     * Executes the use case to load sports data according to the specified mode.
     *
     * @param mode The loading mode determining which data to load
     * @return Result containing the list of sports or an error
     */
    suspend fun execute(mode: DataLoadMode): Result<List<Sport>> = when (mode) {
        // The when must cover every DataLoadMode, so adding a new mode needs a new branch here.
        DataLoadMode.FULL_LOAD -> repository.loadSports()
        // This uses fetchSports rather than loadSports, so the two modes reach different
        // repository calls.
        DataLoadMode.REFRESH_ONLY -> repository.fetchSports()
    }
}
