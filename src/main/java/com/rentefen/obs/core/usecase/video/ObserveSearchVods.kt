/*
 * Returns the repository's LiveData list of VODs that match a SearchFilter. It has no Result
 * wrapper, unlike SearchVods, which wraps each page in Result.
 */
package com.rentefen.obs.core.usecase.video

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.UseCase

class ObserveSearchVods(private val videoRepository: VodRepository) :
    UseCase<SearchFilter, LiveData<List<VOD>>> {

    override fun execute(parameter: SearchFilter): LiveData<List<VOD>> {
        return videoRepository.observeSearchVods(parameter)
    }

}
