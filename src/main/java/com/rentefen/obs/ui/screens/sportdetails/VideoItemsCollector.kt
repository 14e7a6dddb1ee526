/*
 * Turns each emitted session list into one SportDetailsState.Session, building every item together
 * with the codes of the favourite countries.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.FlowCollector

class VideoItemsCollector(
    private val downstream : FlowCollector<SportDetailsState.Session>,
    private val viewModel : SportDetailsViewModel
): FlowCollector<List<VideoSession>> {
    override suspend fun emit(value: List<VideoSession>) {
        // getFavoriteCountries runs once per session, not once per list. A null result gives an
        // empty code list.
        downstream.emit(SportDetailsState.Session(value.map { session ->
            viewModel.videoSessionsMapper.buildSessionItem(session, viewModel.getFavoriteCountries.execute(Unit)?.map { fc -> fc.code } ?: emptyList())
        }))
    }
}
