/*
 * Adapts a session-list flow into a flow of SportDetailsState.Session values, mapping each list
 * through a new VideoItemsCollector on every collect.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoItemsFlow(
    private val source : Flow<List<VideoSession>>,
    private val viewModel : SportDetailsViewModel
): Flow<SportDetailsState.Session> {
    override suspend fun collect(collector: FlowCollector<SportDetailsState.Session>) {
        source.collect(VideoItemsCollector(collector, viewModel))
    }
}
