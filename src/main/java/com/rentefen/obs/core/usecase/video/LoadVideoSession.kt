package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.repository.VideoRepository

class LoadVideoSession(private val repository: VideoRepository) {

    data class Params(
        val filter: VideoSessionFilter,
        val favoriteCountryIds: List<CountryId>
    )

    /**
     * Hands the filter and favorite country ids straight to the repository and returns its result,
     * success or error, unchanged.
     */
    suspend fun loadVideoSession(params: Params): Result<VideoSession> =
        repository.fetchVideoSessions(params.filter, params.favoriteCountryIds)

}
