/*
 * Defines whether the schedule header is styled for live content.
 */
package com.rentefen.obs.widget_schedule.ui.overview

enum class LiveMode {
    NOLIVE,
    LIVE
}
