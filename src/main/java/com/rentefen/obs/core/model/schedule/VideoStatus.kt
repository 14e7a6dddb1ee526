/*
 * Video session states, parsed from their constant names.
 */
package com.rentefen.obs.core.model.schedule

enum class VideoStatus {
    SCHEDULED,
    PRE_LIVE,
    LIVE,
    FINISHED,
    UNSCHEDULED;

    companion object {
        /**
         * Exact name match; null or unknown names become UNSCHEDULED.
         */
        fun fromState(state: String?) =
            values().firstOrNull { it.name == state } ?: UNSCHEDULED
    }
}
