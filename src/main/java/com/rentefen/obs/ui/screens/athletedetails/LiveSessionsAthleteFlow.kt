/*
 * Wraps an upstream session flow so each collection routes its lists through
 * LiveSessionsAthleteFilter before they reach the collector; it does nothing until collected.
 */
package com.rentefen.obs.ui.screens.athletedetails

import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionsAthleteFlow(
    private val upstream: Flow<List<VideoSession>>,
    private val viewModel: AthleteDetailsViewModel,
) : Flow<List<VideoSession>> {
    override suspend fun collect(collector: FlowCollector<List<VideoSession>>) {
        upstream.collect(LiveSessionsAthleteFilter(collector, viewModel))
    }
}
