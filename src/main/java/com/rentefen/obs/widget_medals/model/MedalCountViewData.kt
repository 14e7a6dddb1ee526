/*
 * Medal counts for display; total is stored, not summed from the other three.
 */
package com.rentefen.obs.widget_medals.model

data class MedalCountViewData(
    val total: Int,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
)
