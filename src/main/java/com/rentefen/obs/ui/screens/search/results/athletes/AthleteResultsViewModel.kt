/*
 * Supplies athlete data to SearchResultsViewModel through three hooks. One use case returns the
 * cached results for a filter, and another returns a stream of results wrapped in Result for the
 * next page. Each Athlete is then mapped to an AthleteViewData for the adapter, using the FULL
 * description format and image URLs passed through imageHelper.
 */
package com.rentefen.obs.ui.screens.search.results.athletes

import androidx.lifecycle.LiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.usecase.athletes.SearchAthletes
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResult
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import com.rentefen.obs.ui.screens.search.results.SearchResultsViewModel
import com.rentefen.obs.widget_athletes.mappers.AthleteMapper
import com.rentefen.obs.widget_athletes.mappers.DescriptionFormat
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData

class AthleteResultsViewModel(
    private val getCachedSearchedAthletes: SearchAthletes,
    private val getNextSearchedAthletesPage: SearchAthletesResult,
    private val imageHelper: ImageUrlTransformer,
    viewModelHelper: SearchViewModelHelper
) : SearchResultsViewModel<Athlete, AthleteViewData>(viewModelHelper) {

    override fun fetchResults(filter: SearchFilter): LiveData<List<Athlete>> {
        // The compiler cannot verify this cast because LiveData's type argument is erased at
        // runtime, so the warning is suppressed. The same holds for the cast in fetchResultStream.
        @Suppress("UNCHECKED_CAST")
        return getCachedSearchedAthletes.execute(filter) as LiveData<List<Athlete>>
    }

    override fun fetchResultStream(filter: SearchFilter): LiveData<Result<List<Athlete>>> {
        @Suppress("UNCHECKED_CAST")
        return getNextSearchedAthletesPage.execute(filter) as LiveData<Result<List<Athlete>>>
    }

    override fun toViewModel(coreModel: Athlete): AthleteViewData {
        return AthleteMapper.toAdapterItem(coreModel, imageHelper, DescriptionFormat.FULL)
    }
}
