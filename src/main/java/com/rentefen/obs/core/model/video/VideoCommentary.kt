/*
 * Describes one commentary entry; sortOrder defaults to zero when omitted.
 */
package com.rentefen.obs.core.model.video

data class VideoCommentary(
    val name: String?,
    val title: String?,
    val sortOrder: Int = 0
)
