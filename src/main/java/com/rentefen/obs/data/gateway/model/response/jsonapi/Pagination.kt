/*
 * Holds page, pages and count, each nullable and null when absent.
 */
package com.rentefen.obs.data.gateway.model.response.jsonapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    val page: Int? = null,
    val pages: Int? = null,
    val count: Int? = null
)
