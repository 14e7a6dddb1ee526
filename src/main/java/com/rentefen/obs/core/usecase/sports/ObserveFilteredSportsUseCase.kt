/*
 * Exposes the repository's observable sport list as LiveData, so observers receive each list the
 * repository posts.
 */
package com.rentefen.obs.core.usecase.sports

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.SportRepository

class ObserveFilteredSportsUseCase(private val sportsRepository: SportRepository) {
    /**
     * Each call returns whatever LiveData object observeSports hands out.
     */
    fun execute(parameter: SearchFilter): LiveData<List<Sport>> = sportsRepository.observeSports()
}
