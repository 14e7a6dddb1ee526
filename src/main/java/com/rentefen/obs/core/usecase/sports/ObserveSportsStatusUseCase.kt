package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.repository.SportRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing the current loading status of sports data.
 *
 * This use case provides a flow that emits boolean values indicating whether
 * sports data is currently being loaded.
 *
 * @property repository The sports repository providing the loading state
 */
class ObserveSportsStatusUseCase(
    private val repository: SportRepository
) {

    /**
     * Executes the use case to observe the sports loading status.
     *
     * @param parameter Unit (no parameters needed)
     * @return Flow of Boolean values indicating loading state
     */
    fun execute(parameter: Unit): Flow<Boolean> {
        // The repository's flow is returned unchanged, so its emission timing and replay are those
        // of the repository.
        return repository.observeLoading()
    }
}
