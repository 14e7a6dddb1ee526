/*
 * Two flags telling whether medals and the schedule are hidden.
 */
package com.rentefen.obs.core.model.settings

data class DisasterRecoveryMode(
    val hideMedals: Boolean,
    val hideSchedule: Boolean,
)
