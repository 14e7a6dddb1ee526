/*
 * Bundles a date with its event count, medal-event flag and games-day index.
 */
package com.rentefen.obs.core.model.filter

import java.util.Date

data class MedalEventFilterData(
    val date: Date,
    val eventCount: Int,
    val hasMedalEvent: Boolean,
    val gamesDayIndex: Int,
)
