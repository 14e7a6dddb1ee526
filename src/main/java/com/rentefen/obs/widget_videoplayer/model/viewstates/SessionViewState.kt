/*
 * Models the result of loading player sessions as Idle, Failed carrying a DomainError, or Loaded
 * with the session list and whether more pages exist.
 */
package com.rentefen.obs.widget_videoplayer.model.viewstates

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.widget_videoplayer.model.VideoPlayerSessionViewData

internal sealed class SessionViewState {
    object Idle : SessionViewState()
    data class Failed(
        val error: DomainError,
    ) : SessionViewState()
    data class Loaded(
        val videoSessions: List<VideoPlayerSessionViewData>,
        val hasMorePages: Boolean,
    ) : SessionViewState()
}
