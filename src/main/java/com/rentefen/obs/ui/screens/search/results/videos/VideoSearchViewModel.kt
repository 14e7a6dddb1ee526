/*
 * Supplies video search results to the shared search results base class. fetchResults observes the
 * VODs already cached for a filter, fetchResultStream requests the next page wrapped in Result,
 * and toViewModel maps one VOD to the card data the adapter shows. Each of the three delegates to
 * an injected use case or to the mapper.
 */
package com.rentefen.obs.ui.screens.search.results.videos

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import com.rentefen.obs.ui.screens.search.results.SearchResultsViewModel
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper

class VideoSearchViewModel(
    private val getCachedSearchedVODs: ObserveSearchVods,
    private val getNextSearchedVODsPage: SearchVods,
    private val videoSessionsMapper: VideoWidgetMapper,
    viewModelHelper: SearchViewModelHelper,
) : SearchResultsViewModel<VOD, VideoCardViewData>(viewModelHelper) {

    /**
     * Returns only cached data, unlike fetchResultStream, which loads the next page.
     */
    override fun fetchResults(filter: SearchFilter): LiveData<List<VOD>> =
        getCachedSearchedVODs.invoke(filter)

    override fun fetchResultStream(filter: SearchFilter): LiveData<Result<List<VOD>>> =
        getNextSearchedVODsPage.invoke(filter)

    override fun toViewModel(coreModel: VOD): VideoCardViewData =
        videoSessionsMapper.buildVodItem(coreModel)
}
