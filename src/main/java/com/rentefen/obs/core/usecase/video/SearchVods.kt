/*
 * Requests the next searched page of VODs for a SearchFilter from the VOD repository. It returns
 * LiveData whose values are Result-wrapped lists, so observers handle success and error on each
 * emission.
 */
package com.rentefen.obs.core.usecase.video

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.UseCase

class SearchVods(private val repository: VodRepository) :
    UseCase<SearchFilter, LiveData<Result<List<VOD>>>> {

    override fun execute(parameter: SearchFilter): LiveData<Result<List<VOD>>> {
        return repository.getNextSearchedVODsPage(parameter)
    }

}
