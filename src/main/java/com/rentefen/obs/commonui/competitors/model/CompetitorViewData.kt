/*
 * Holds one competitor's display name and country code, both nullable.
 */
package com.rentefen.obs.commonui.competitors.model

data class CompetitorViewData(
    val athleteName: String? = "",
    val countryCode: String? = ""
)
