/*
 * Filters each emitted session list to the sessions whose sport id equals the view model's sport
 * id, read anew at every emission. With no sport set, sessions without a sport match.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.FlowCollector

class SportFilterCollector(
    private val downstream : FlowCollector<List<VideoSession>>,
    private val viewModel : SportDetailsViewModel
): FlowCollector<List<VideoSession>> {
    override suspend fun emit(value: List<VideoSession>) {
        // keep only the sessions of this sport
        downstream.emit(value.filter { session -> session.sport?.id == viewModel.sport?.id })
    }
}
