/*
 * Supplies sport data to SearchResultsViewModel. ObserveFilteredSportsUseCase returns cached
 * results for a filter, and SearchSportsUseCase returns the Result-wrapped stream for the next
 * page. Their types match the hooks directly. Each Sport is turned into a SportViewData by
 * SportViewDataMapper, with imageHelper for image URLs.
 */
package com.rentefen.obs.ui.screens.search.results.sports

import androidx.lifecycle.LiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.usecase.sports.ObserveFilteredSportsUseCase
import com.rentefen.obs.core.usecase.sports.SearchSportsUseCase
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import com.rentefen.obs.ui.screens.search.results.SearchResultsViewModel
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper

class SportResultsViewModel(
    private val getCachedSearchedSports: ObserveFilteredSportsUseCase,
    private val getNextSearchedSportsPage: SearchSportsUseCase,
    viewModelHelper: SearchViewModelHelper,
    private val imageHelper: ImageUrlTransformer
) : SearchResultsViewModel<Sport, SportViewData>(viewModelHelper) {

    /**
     * The base class decides when this and fetchResultStream are called.
     */
    override fun fetchResults(filter: SearchFilter): LiveData<List<Sport>> {
        return getCachedSearchedSports.execute(filter)
    }

    override fun fetchResultStream(filter: SearchFilter): LiveData<Result<List<Sport>>> {
        return getNextSearchedSportsPage.execute(filter)
    }

    override fun toViewModel(coreModel: Sport): SportViewData =
        SportViewDataMapper.toSportViewData(coreModel, imageHelper = imageHelper)
}
