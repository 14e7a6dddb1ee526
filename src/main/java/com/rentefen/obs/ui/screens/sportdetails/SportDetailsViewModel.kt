package com.rentefen.obs.ui.screens.sportdetails

import androidx.arch.core.util.Function
import androidx.lifecycle.asLiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SportDetailsViewModel(
    private val sportId: String,
    favoritesHelper: FavoritesHelper,
    imageHelper: ImageUrlTransformer,
    private val getSimultaneousSessions: GetAllGroupedSimultaneousSessionsUseCase
) : SportDetailsBaseViewModel(favoritesHelper, imageHelper) {

    /**
     * Only this sport's entry of the grouped result is written. If the key is absent,
     * liveSessionsFlow receives null.
     */
    private suspend fun runLoadAllLiveSessions() =
        getSimultaneousSessions.observe().asLiveData()
            .observeForever {
                it?.let { list -> liveSessionsFlow.value = list[sportId] }
            }

    private class LoadingStateMapper(private val viewModel: SportDetailsViewModel) : Function<Result<Sport>, SportDetailsState2> {
        @Suppress("ReturnCount")
        override fun apply(result: Result<Sport>): SportDetailsState2 = when (result) {
            is Result.Success -> {
                val sportViewData = SportViewDataMapper.toSportViewData(
                    result.data,
                    viewModel.favoritesHelper.isSportFavorite(result.data.id),
                    viewModel.imageHelper
                ).let(viewModel::mapToSportsDetailsHeader)
                // The favorite flag is read once, at mapping time, so a later favorite change
                // needs a new Result to show up.
                SportDetailsState2.Loaded(sportViewData, viewModel.buildDetailInfoFor(result.data))
            }
            is Result.Error -> SportDetailsState2.Failed(result.error)
            is Result.Loading -> {
                // Loading can still show a header built from cached data. Without a cache the
                // header is null, and buildDetailInfoFor receives null.
                SportDetailsState2.Loading(
                    result.cachedData?.let {
                        SportViewDataMapper.toSportViewData(
                            it,
                            viewModel.favoritesHelper.isSportFavorite(it.id),
                            viewModel.imageHelper
                        )
                    }?.let(viewModel::mapToSportsDetailsHeader),
                    viewModel.buildDetailInfoFor(result.cachedData)
                )
            }
        }
    }

    /**
     * Passes on non-null lists; a null list triggers loading all live sessions instead.
     */
    class NotNullFlow(private val flow: Flow<List<VideoSession>?>, private val viewModel: SportDetailsViewModel) : Flow<List<VideoSession>> {
        override suspend fun collect(collector: FlowCollector<List<VideoSession>>) {
            flow.collect(NotNullCollector(collector, viewModel))
        }

        class NotNullCollector(private val downstream: FlowCollector<List<VideoSession>>, private val viewModel: SportDetailsViewModel) :
            FlowCollector<List<VideoSession>?> {
            /**
             * A null value is never passed downstream. It only starts the live-session load, so
             * downstream collectors see just the non-null lists.
             */
            override suspend fun emit(value: List<VideoSession>?) {
                if (value == null) {
                    viewModel.runLoadAllLiveSessions()
                } else {
                    downstream.emit(value)
                }
            }
        }
    }
}
