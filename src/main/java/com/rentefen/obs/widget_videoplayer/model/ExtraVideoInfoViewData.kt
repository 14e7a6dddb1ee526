package com.rentefen.obs.widget_videoplayer.model

import com.rentefen.obs.commonui.competitors.CompetitorWidgetViewData

/**
 * Holds data required to display extra information related to the video
 */
data class ExtraVideoInfoViewData(
    val eventUnitTitle: String,
    val competitorWidgetViewData: CompetitorWidgetViewData
)
