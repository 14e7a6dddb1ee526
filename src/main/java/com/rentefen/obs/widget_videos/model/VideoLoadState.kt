/*
 * Non-content states of a video load; only Failed carries data, the DomainError.
 */
package com.rentefen.obs.widget_videos.model

import com.rentefen.obs.core.model.error.DomainError

sealed class VideoLoadState {
    object Empty : VideoLoadState()
    object Loading : VideoLoadState()
    data class Failed(val error: DomainError) : VideoLoadState()
}
