/*
 * Turns a raw player error body into a DomainError by reading it as TheoJsError and handing its
 * inner body string to ErrorParser.
 */
package com.rentefen.obs.data.videoplayer

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.data.gateway.util.ErrorParser
import com.squareup.moshi.Moshi

class TheoJsErrorParser(private val moshi: Moshi, private val errorParser: ErrorParser) : VideoErrorParser {
    override fun parseError(body: String?): DomainError? {
        if (body == null) return DomainError.UnknownBusiness()
        // Any exception from decoding or parsing, or a null anywhere along the chain, falls back
        // to UnknownBusiness.
        return moshi.runCatching {
            adapter(TheoJsError::class.java).fromJson(body)?.body?.let {
                errorParser.parse(it)
            } ?: DomainError.UnknownBusiness()
        }.getOrDefault(DomainError.UnknownBusiness())
    }
}
