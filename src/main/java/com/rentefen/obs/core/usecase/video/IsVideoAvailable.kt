/*
 * Reports the VOD repository's availability flag through the synchronous UseCase entry point.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.UseCase

class IsVideoAvailable(private val repository: VodRepository) : UseCase<Unit, Boolean> {

    override fun execute(parameter: Unit): Boolean {
        return repository.isVodAvailable()
    }

}
