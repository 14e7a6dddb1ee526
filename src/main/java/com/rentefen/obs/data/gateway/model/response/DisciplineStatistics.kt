/*
 * Nested medal statistics of a discipline, where total is null when absent.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisciplineStatistics(
        val total: Int? = null
)
