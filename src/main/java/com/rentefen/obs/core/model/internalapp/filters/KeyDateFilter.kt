package com.rentefen.obs.core.model.internalapp.filters

import java.util.TimeZone

/**
 * Apply filters to filter key dates.
 */
data class KeyDateFilter(
    val start: String? = null,
    val end: String? = null,
    val olympicDay: String? = null,
    val timeZone: TimeZone? = null
)
