/*
 * JSON message body, where a missing cacheId decodes as null and skips duplicate checks.
 */
package com.rentefen.obs.data.eventsource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventSourceResponse(
    val type: String,
    val id: String,
    val eventType: String,
    val cacheId: String? = null,
)
