/*
 * Contract for handing a VodRepository to an object after it is constructed.
 */
package com.rentefen.obs.data.video

import com.rentefen.obs.core.repository.VodRepository

interface VideoRepositoryBinder {

    fun setRepository(repository: VodRepository)
}
