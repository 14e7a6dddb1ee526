/*
 * States of a single player session: Loading with a possibly null video status, Failed with a
 * DomainError, or Loaded with one session's view data.
 */
package com.rentefen.obs.widget_videoplayer.model.viewstates

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.widget_videoplayer.model.VideoPlayerSessionViewData

sealed class ViewState {
    data class Loading(
        val status: VideoStatus?
    ): ViewState()
    data class Failed(
        val error: DomainError,
    ) : ViewState()
    data class Loaded(
        val viewData: VideoPlayerSessionViewData,
    ) : ViewState()
}
