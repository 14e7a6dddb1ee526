/*
 * Reporting channel for diagnostics: named events with string parameters, and exceptions.
 */
package com.rentefen.obs.core.util

interface DiagnosticsLogger {
    fun logEvent(name: String, params: Map<String, String>)
    fun logException(e: Throwable)
}
