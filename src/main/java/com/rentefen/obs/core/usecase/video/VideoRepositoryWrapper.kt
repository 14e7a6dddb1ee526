/*
 * Holds a VodRepository privately but declares no members that use it.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.repository.VodRepository

class VideoRepositoryWrapper(private val repository: VodRepository)
