package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.repository.VodRepository

class IsVideoAvailable(private val repository: VodRepository) {

    operator fun invoke(parameter: Unit): Boolean {
        // Synchronous check; the answer comes straight from the VOD repository.
        return repository.isVodAvailable()
    }

}
