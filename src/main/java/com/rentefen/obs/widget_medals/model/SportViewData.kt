/*
 * Per-sport totals of medals and events; all three properties are mutable.
 */
package com.rentefen.obs.widget_medals.model

data class SportViewData(
    var sportName: String,
    var totalMedalCount: Int,
    var totalEventCount: Int
)
