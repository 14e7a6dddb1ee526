/*
 * Models each failure the domain layer can report as a closed set of variants, each carrying the
 * ContentParams used to display it and a private category. Most variants default to a fixed error
 * key, so they can be built with no arguments, while InvalidInput and DisabledOperation must be
 * given their content. allowRetry reads the category, so callers can decide on retrying without
 * matching each variant.
 */
package com.rentefen.obs.core.model.error

import com.rentefen.obs.core.model.multilanguage.ContentParams

/**
 * domainErrorType is private, so the retry rule is exposed only through allowRetry, while
 * displayContentParams gives the display content for any variant.
 */
sealed class DomainError(val displayContentParams: ContentParams, private val domainErrorType: DomainErrorType) {
    data class Server(
        val contentParams: ContentParams = ContentParams("errors/server"),
    ) : DomainError(contentParams, DomainErrorType.DATA)

    data class Network(
        val contentParams: ContentParams = ContentParams("errors/network"),
    ) : DomainError(contentParams, DomainErrorType.DATA)

    data class BadRequest(
        val contentParams: ContentParams = ContentParams("errors/badRequest"),
    ) : DomainError(contentParams, DomainErrorType.DATA)

    data class Unauthorized(
        val contentParams: ContentParams = ContentParams("errors/unauthorized"),
    ) : DomainError(contentParams, DomainErrorType.DATA)

    data class NotFound(
        val contentParams: ContentParams = ContentParams("errors/notFound"),
    ) : DomainError(contentParams, DomainErrorType.DATA)

    data class Timeout(
        val contentParams: ContentParams = ContentParams("errors/timeout"),
    ) : DomainError(contentParams, DomainErrorType.DATA)

    /**
     * Shares the general error key with UnknownBusiness; the two differ only in category, so only
     * this one allows a retry.
     */
    data class UnknownData(
        val contentParams: ContentParams = ContentParams("errors/generalError"),
    ) : DomainError(contentParams, DomainErrorType.DATA)


    data class Geoblocked(
        val contentParams: ContentParams = ContentParams("errors/geoblocked"),
    ) : DomainError(contentParams, DomainErrorType.DATA)

    data class UserLowLevel(
        val contentParams: ContentParams = ContentParams("errors/userlowlevel"),
    ) : DomainError(contentParams, DomainErrorType.DATA)


    /**
     * With no default, the caller must always supply the content params.
     */
    data class InvalidInput(val contentParams: ContentParams) :
        DomainError(contentParams, DomainErrorType.BUSINESS)

    data class DisabledOperation(val contentParams: ContentParams) :
        DomainError(contentParams, DomainErrorType.BUSINESS)


    data class UnknownBusiness(
        val contentParams: ContentParams = ContentParams("errors/generalError"),
    ) : DomainError(contentParams, DomainErrorType.BUSINESS)


    /**
     * Objects carry fixed content and compare by identity, unlike the data classes, which compare
     * by contentParams.
     */
    object UserLoggedOut : DomainError(ContentParams("errors/userLoggedOut"), DomainErrorType.BUSINESS)

    object LowBuildNumber : DomainError(ContentParams("errors/lowBuildNumber"), DomainErrorType.BUSINESS)

    object EOLReached : DomainError(ContentParams("errors/reachedEOL"), DomainErrorType.BUSINESS)

    /**
     * True for the nine DATA variants and false for the six BUSINESS ones; for example, Timeout()
     * gives true and UserLoggedOut gives false.
     */
    fun allowRetry() = this.domainErrorType == DomainErrorType.DATA

}
