/*
 * Turns a JSON error body into a DomainError, or null when unrecognized.
 */
package com.rentefen.obs.data.gateway.util

import com.rentefen.obs.core.model.error.DomainError

interface ErrorParser {
    fun parse(json: String): DomainError?
}
