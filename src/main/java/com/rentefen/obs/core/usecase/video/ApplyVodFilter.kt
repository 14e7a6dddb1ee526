package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.repository.VodRepository

class ApplyVodFilter(private val videoRepository: VodRepository) {

    operator fun invoke(parameter: VODFilter) {
        // Forwards the filter to the VOD repository; returns nothing to the caller.
        videoRepository.applyVodFilter(parameter)
    }

}
