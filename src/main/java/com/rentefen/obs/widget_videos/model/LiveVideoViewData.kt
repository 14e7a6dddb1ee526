/*
 * Carries display data for one video session card: sport, event, image, competitors, duration and
 * whether the session has a stream.
 */
package com.rentefen.obs.widget_videos.model

import com.rentefen.obs.commonui.competitors.model.CompetitorViewData
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VideoSessionId

/**
 * isLive and status are var, so they can be changed on an existing instance, while every other
 * field is fixed at construction.
 */
data class LiveVideoViewData(val videoSessionId: VideoSessionId, val sportName: String?, val imageUrl: String?, val eventName: String?,
                             var isLive: Boolean, var status: VideoStatus, val competitorViewMode: CompetitorViewMode,
                             val athleteNames: List<String>?, val countryCodes: List<String>?, val favoriteCountryCodes: List<String>?,
                             val competitorsViewData: List<CompetitorViewData>?, val duration: String?, val sessionHasStream: Boolean)
