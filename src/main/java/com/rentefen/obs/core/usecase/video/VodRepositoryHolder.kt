/*
 * Wraps a VodRepository in a private property with no other members.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.repository.VodRepository

class VodRepositoryHolder(private val repository: VodRepository)
