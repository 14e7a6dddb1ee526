package com.rentefen.obs.ui.screens.home

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import kotlinx.coroutines.flow.Flow

/**
 * Source of the home video cards; load refreshes what getVideos emits.
 */
interface HomeRepository {
    fun getVideos(): Flow<List<VideoCardViewData>>
    suspend fun load(): Result<Unit>
    fun reset()
}
