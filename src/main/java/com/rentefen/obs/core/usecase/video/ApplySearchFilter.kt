package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.VodRepository

class ApplySearchFilter(private val videoRepository: VodRepository) {

    operator fun invoke(parameter: SearchFilter) {
        // Passes the search filter on unchanged and returns nothing to the caller.
        videoRepository.applyVodSearch(parameter)
    }

}
