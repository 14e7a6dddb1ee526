/*
 * Requests a page of sports matching a SearchFilter and exposes it as LiveData that wraps a
 * Result.
 */
package com.rentefen.obs.core.usecase.sports

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.SportRepository

class SearchSportsUseCase(private val repository: SportRepository) {
    /**
     * No page state is kept here, and each call passes the filter straight to
     * getNextSearchedSportsPage.
     */
    fun execute(parameter: SearchFilter): LiveData<Result<List<Sport>>> = repository.getNextSearchedSportsPage(parameter)
}
