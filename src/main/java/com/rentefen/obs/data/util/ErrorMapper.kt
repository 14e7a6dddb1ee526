/*
 * Turns an exception of type E into a DomainError; the result may be null.
 */
package com.rentefen.obs.data.util

import com.rentefen.obs.core.model.error.DomainError

interface ErrorMapper<E : Exception> {
    fun mapError(error: E): DomainError?
}
