/*
 * Builds PageResponse values from JSON:API array documents, taking the total from meta pagination.
 */
package com.rentefen.obs.data.gateway.util

import com.rentefen.obs.data.gateway.model.response.jsonapi.JsonApiMetaResponse
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.Resource

/**
 * Null mappings are dropped, yet size counts every resource: 20 resources with 2 nulls give 18
 * items and size 20.
 */
fun <R : Resource, T> ArrayDocument<R>.toPageResponse(
    offset: Int,
    moshi: Moshi,
    mapping: (R) -> T?,
): PageResponse<List<T>> = PageResponse(
    mapNotNull(mapping),
    offset,
    getTotalCount(moshi),
    size
)

/**
 * Yields 0 when the meta has no pagination block or count.
 */
fun ArrayDocument<*>.getTotalCount(moshi: Moshi): Int {
    return meta.get(
        moshi.adapter(JsonApiMetaResponse::class.java)
    ).pagination?.count ?: 0
}
