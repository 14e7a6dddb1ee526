/*
 * Pairs a minimum required build number with an end-of-life date.
 */
package com.rentefen.obs.core.model.settings

import java.util.Date

data class AppVersionInfo(
    val minRequiredBuildVersionNumber: Int,
    val endOfLifeDate: Date,
)
