/*
 * Fetches one video session from the video repository for a filter and favorite country ids,
 * returning the repository's result unchanged through either a direct call or the async use-case
 * entry point.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class LoadVideoSession(private val repository: VideoRepository) :
    AsyncUseCase<LoadVideoSession.Params, VideoSession> {

    data class Params(
        val filter: VideoSessionFilter,
        val favoriteCountryIds: List<CountryId>
    )

    suspend fun loadVideoSession(params: Params): Result<VideoSession> =
        repository.fetchVideoSessions(params.filter, params.favoriteCountryIds)

    /**
     * Delegates to loadVideoSession, so both entry points behave the same.
     */
    override suspend fun execute(param: Params) = loadVideoSession(param)

}
