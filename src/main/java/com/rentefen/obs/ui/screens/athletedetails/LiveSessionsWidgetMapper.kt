/*
 * Builds the featured live-video widget data from each session list and emits it downstream, one
 * output per input.
 */
package com.rentefen.obs.ui.screens.athletedetails

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.widget_athletes.model.AthleteDetailsSection
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.VideoCardListViewData
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionsWidgetMapper(
    private val collector: FlowCollector<VideoCardListViewData>,
    private val viewModel: AthleteDetailsViewModel,
) : FlowCollector<List<VideoSession>> {
    override suspend fun emit(value: List<VideoSession>) {
        val section = AthleteDetailsSection.FEATURED_VIDEO.ordinal
        // Fixed header: empty title, first item not featured, no end card, no view-all button and
        // no background; unlike the highlight widget, it ignores the widget config.
        val widgetConfig = VideoCardListConfigViewData(
            title = "",
            firstFeatured = false,
            showEndCard = false,
            showViewAllButton = false,
            showBackground = false,
        )

        val sessionItems = value.map { viewModel.videoSessionsMapper.buildFerItem(it) }
        // An empty session list still yields an emission with no videos, carrying emptyContentId.
        collector.emit(
            VideoCardListViewData(
                videos = sessionItems,
                section = section,
                emptyContentId = "watch/noLiveVideos",
                isFeatured = true,
                videoCardListWidgetConfig = widgetConfig,
            )
        )
    }
}
