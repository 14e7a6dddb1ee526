/*
 * Reduces a Result to a carousel loading state and ignores the payload. Error maps to Empty, so
 * the error details are not passed on.
 */
package com.rentefen.obs.ui.screens.sportdetails

import androidx.arch.core.util.Function
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget

internal class VideoCarouselStateMapper<T> : Function<Result<T>, VideoCarouselWidget.LoadingState> {

    override fun apply(input: Result<T>): VideoCarouselWidget.LoadingState = when (input) {
        is Result.Loading -> VideoCarouselWidget.LoadingState.Loading
        is Result.Success -> VideoCarouselWidget.LoadingState.Loaded
        is Result.Error -> VideoCarouselWidget.LoadingState.Empty
    }
}
