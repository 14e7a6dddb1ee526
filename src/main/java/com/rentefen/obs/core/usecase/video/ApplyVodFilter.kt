/*
 * Passes a VODFilter to the VOD repository to apply. Nothing is returned, so the effect shows only
 * through the repository.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.UseCase

class ApplyVodFilter(private val videoRepository: VodRepository) : UseCase<VODFilter, Unit> {

    override fun execute(parameter: VODFilter) {
        videoRepository.applyVodFilter(parameter)
    }

}
