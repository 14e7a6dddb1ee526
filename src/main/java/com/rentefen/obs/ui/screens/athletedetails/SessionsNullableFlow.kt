/*
 * Adapts a flow of possibly-null session lists into non-null lists, using NonNullSessionsFilter to
 * drop nulls, which trigger a live-sessions reload instead.
 */
package com.rentefen.obs.ui.screens.athletedetails

import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionsNullableFlow(
    private val upstream: Flow<List<VideoSession>?>,
    private val viewModel: AthleteDetailsViewModel,
) : Flow<List<VideoSession>> {
    override suspend fun collect(collector: FlowCollector<List<VideoSession>>) {
        upstream.collect(NonNullSessionsFilter(collector, viewModel))
    }
}
