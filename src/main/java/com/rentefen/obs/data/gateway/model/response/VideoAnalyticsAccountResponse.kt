/*
 * Holds the single required accountId string, parsed from JSON by Moshi.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoAnalyticsAccountResponse(
    val accountId: String
)
