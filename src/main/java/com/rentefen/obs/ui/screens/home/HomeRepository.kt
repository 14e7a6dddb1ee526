package com.rentefen.obs.ui.screens.home

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import kotlinx.coroutines.flow.Flow

/**
 * Data source for home screen videos. reset clears state and load refreshes what getVideos emits,
 * reporting failure through Result.
 */
interface HomeRepository {
    fun reset()
    suspend fun load(): Result<Unit>
    fun getVideos(): Flow<List<VideoCardViewData>>
}
