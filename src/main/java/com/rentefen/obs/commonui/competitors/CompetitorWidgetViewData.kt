/*
 * Bundles the arguments for CompetitorWidget.setViewData. Every field has a default, so an empty
 * instance hides the widget.
 */
package com.rentefen.obs.commonui.competitors

import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode

data class CompetitorWidgetViewData(
    val viewMode: CompetitorViewMode = CompetitorViewMode.NONE,
    val competitorsViewData: List<com.rentefen.obs.commonui.competitors.model.CompetitorViewData>? = null,
    val countryCodes: List<String>? = null,
    val favoriteCountryCodes: List<String>? = null
)
