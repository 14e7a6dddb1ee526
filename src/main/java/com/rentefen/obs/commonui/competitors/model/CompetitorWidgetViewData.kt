/*
 * Mapper output; the lists are null only for null or empty input.
 */
package com.rentefen.obs.commonui.competitors.model

data class CompetitorWidgetViewData(
    val viewMode: CompetitorViewMode,
    val viewData: List<CompetitorViewData>?,
    val athleteNames: List<String>?,
    val countryCodes: List<String>?
)
