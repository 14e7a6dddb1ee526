/*
 * Pairs a java.util.TimeZone with a name string.
 */
package com.rentefen.obs.core.model.schedule

import java.util.TimeZone

data class OlympicTimeZone(
    val timezone: TimeZone,
    val name: String
)
