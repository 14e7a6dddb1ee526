/*
 * Describes a field of play with optional code and name.
 */
package com.rentefen.obs.core.model.video

data class VideoFieldOfPlay(
    val code: String? = null,
    val name: String? = null
)
