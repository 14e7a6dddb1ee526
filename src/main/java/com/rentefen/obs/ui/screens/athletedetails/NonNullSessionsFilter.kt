/*
 * Forwards non-null session lists; a null list emits nothing and instead asks the view model to
 * reload all live sessions.
 */
package com.rentefen.obs.ui.screens.athletedetails

import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.FlowCollector

class NonNullSessionsFilter(
    private val collector: FlowCollector<List<VideoSession>>,
    private val viewModel: AthleteDetailsViewModel,
) : FlowCollector<List<VideoSession>?> {
    override suspend fun emit(value: List<VideoSession>?) {
        value?.let { collector.emit(it) } ?: viewModel.loadAllLiveSessions()
    }
}
