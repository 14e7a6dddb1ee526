/*
 * Nested aggregate payload in which every field defaults to null when missing.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregateValue(
    val endDate: String? = null,
    val startDate: String? = null,
    val eventCount: Int? = null,
    val medalCount: Int? = null,
    val organisationCount: Int? = null,
)
