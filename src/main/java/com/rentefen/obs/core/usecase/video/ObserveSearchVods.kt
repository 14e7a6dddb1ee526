package com.rentefen.obs.core.usecase.video

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.repository.VodRepository

class ObserveSearchVods(private val videoRepository: VodRepository) {

    /**
     * Plain VOD list without a Result wrapper; SearchVods exposes errors for the same filter.
     */
    operator fun invoke(parameter: SearchFilter): LiveData<List<VOD>> {
        return videoRepository.observeSearchVods(parameter)
    }

}
