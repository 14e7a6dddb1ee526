/*
 * Maps a Retrofit HttpException to a DomainError by reading its response's error body and passing
 * the text to the injected ErrorParser, but only when the body's content type resolves to
 * JSON:API.
 */
package com.rentefen.obs.data.gateway.util

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.data.util.ErrorMapper
import com.rentefen.obs.data.util.MediaType
import retrofit2.HttpException
import timber.log.Timber

class HttpExceptionErrorParser(private val errorParser: ErrorParser) : ErrorMapper<HttpException> {
    override fun mapError(ex: HttpException): DomainError? {
        ex.response()
            ?.errorBody()
            ?.let { responseBody ->
                responseBody.contentType()
                    ?.let { contentType ->
                        if (MediaType.fromValue(contentType.toString()) != MediaType.JSON_API) {
                            Timber.d("No JsonApi type error, type = $contentType")
                            return null
                        }

                        return runCatching {
                            errorParser.parse(responseBody.source().readUtf8())
                        }.getOrNull().also { responseBody.close() }
                    }
            }

        return null
    }
}
