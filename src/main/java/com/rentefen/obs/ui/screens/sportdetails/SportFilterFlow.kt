/*
 * Wraps a session-list flow so that each collector receives only the sessions of the view model's
 * sport, through a new SportFilterCollector per collect.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SportFilterFlow(
    private val source : Flow<List<VideoSession>>,
    private val viewModel : SportDetailsViewModel
): Flow<List<VideoSession>> {
    override suspend fun collect(collector: FlowCollector<List<VideoSession>>) {
        source.collect(SportFilterCollector(collector, viewModel))
    }
}
