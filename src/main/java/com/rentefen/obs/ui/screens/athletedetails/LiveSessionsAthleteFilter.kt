/*
 * Keeps only the sessions whose active schedule item lists the current athlete and emits the
 * result, even when it is empty.
 */
package com.rentefen.obs.ui.screens.athletedetails

import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.video.VideoSession
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionsAthleteFilter(
    private val collector: FlowCollector<List<VideoSession>>,
    private val viewModel: AthleteDetailsViewModel,
) : FlowCollector<List<VideoSession>> {
    override suspend fun emit(value: List<VideoSession>) {
        // Reads individualId per emission. While it is null, only athletes with a null id match,
        // and a missing schedule item or athlete list never matches.
        val filtered = value.filter { session ->
            session.activeScheduleItem?.athletes?.any { athlete ->
                athlete.individualId == viewModel.individualId?.let { id -> IndividualId(id) }
            } ?: false
        }
        collector.emit(filtered)
    }
}
