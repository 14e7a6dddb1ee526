/*
 * Moshi shape of a video player error, where every field is optional and defaults to null.
 */
package com.rentefen.obs.data.videoplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TheoJsError(
    val status: Int? = null,
    val type: String? = null,
    val url: String? = null,
    val body: String? = null,
)
