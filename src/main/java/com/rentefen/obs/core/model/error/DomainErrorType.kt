package com.rentefen.obs.core.model.error

/**
 * We can differentiate errors that happened because of the data layer (failure to talk to the data
 * source) or the business layer (invalid parameters).
 *
 * Only data layer errors allow a retry.
 */
enum class DomainErrorType {
    /**
     * Only this type makes DomainError.allowRetry return true.
     */
    DATA,
    BUSINESS,
}
