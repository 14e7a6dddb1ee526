/*
 * Exposes the video repository's markerUpdates flow of timeline markers; the Unit parameter is
 * ignored and collecting is up to the caller.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.repository.VideoRepository
import kotlinx.coroutines.flow.Flow

class ObserveTimelineMarkers(
    private val repository: VideoRepository,
) {

    operator fun invoke(parameter: Unit): Flow<VideoTimelineMarker> {
        return repository.markerUpdates
    }
}
