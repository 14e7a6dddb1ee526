/*
 * Hands a SearchFilter to the VOD repository's applyVodSearch. Nothing is returned, so the effect
 * shows only through the repository.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.UseCase

class ApplySearchFilter(private val videoRepository: VodRepository) : UseCase<SearchFilter, Unit> {

    override fun execute(parameter: SearchFilter) {
        videoRepository.applyVodSearch(parameter)
    }

}
