/*
 * Decodes a JSON:API error body with Moshi and maps the code of its first error to a DomainError;
 * unknown codes, an empty error list and any thrown failure yield null.
 */
package com.rentefen.obs.data.gateway.util

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.data.gateway.model.response.JsonApiErrorResponse
import com.squareup.moshi.Moshi
import timber.log.Timber

class MoshiErrorParser(private val moshi: Moshi) : ErrorParser {
    override fun parse(json: String): DomainError? = try {
        moshi.adapter(JsonApiErrorResponse::class.java)?.fromJson(json)?.let { response ->
            response.errors.firstOrNull()?.let { error ->
                Timber.d("JsonApi error: $error")
                // Codes match exactly and case-sensitively against ErrorCode2 values; a null or
                // unlisted code maps to null.
                when (ErrorCode2.fromValue(error.code)) {
                    ErrorCode2.GEOBLOCKED -> DomainError.Geoblocked()
                    ErrorCode2.UNAUTHORIZED -> DomainError.Unauthorized()
                    ErrorCode2.VALIDATION -> DomainError.BadRequest()
                    null -> null
                }
            }
        }
    } catch (t: Throwable) {
        null
    }

    enum class ErrorCode2(val value: String) {
        GEOBLOCKED("geoRestricted"),
        VALIDATION("ValidationError"),
        UNAUTHORIZED("unauthorized");

        companion object {
            /**
             * Linear search over the entries; a null input matches nothing.
             */
            fun fromValue(value: String?): ErrorCode2? = values().find { it.value == value }
        }
    }
}
