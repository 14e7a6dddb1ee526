/*
 * Wraps a VideoRepository in a private property with no other members.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.repository.VideoRepository

class SessionRepositoryHolder(private val repository: VideoRepository)
