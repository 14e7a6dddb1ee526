package com.rentefen.obs.core.usecase.video

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.repository.VodRepository

class SearchVods(private val repository: VodRepository) {

    /**
     * Not suspending despite its name; the LiveData carries Result, so errors reach observers.
     */
    operator fun invoke(parameter: SearchFilter): LiveData<Result<List<VOD>>> {
        return repository.observeVodSearchResults(parameter)
    }

}
