/*
 * Suspends while the VOD repository fetches a VOD by its raw string id, and returns the Result as
 * is.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.repository.VodRepository

class GetVod(private val videoRepository: VodRepository) {

    suspend operator fun invoke(id: String): Result<VOD> {
        return videoRepository.getVodById(id)
    }

}
