/*
 * Flow adapter turning upstream session lists into video card list data by collecting through
 * LiveSessionsWidgetMapper; each downstream collection starts its own upstream collection.
 */
package com.rentefen.obs.ui.screens.athletedetails

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.widget_videos.model.VideoCardListViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionsWidgetFlow(
    private val upstream: Flow<List<VideoSession>>,
    private val viewModel: AthleteDetailsViewModel,
) : Flow<VideoCardListViewData> {
    override suspend fun collect(collector: FlowCollector<VideoCardListViewData>) {
        upstream.collect(LiveSessionsWidgetMapper(collector, viewModel))
    }
}
