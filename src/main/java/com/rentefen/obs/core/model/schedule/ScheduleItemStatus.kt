/*
 * Maps schedule item status strings to enum constants, with UNDEFINED as the catch-all.
 */
package com.rentefen.obs.core.model.schedule

enum class ScheduleItemStatus(val value: String) {
    GETTING_READY("GETTING_READY"),
    SCHEDULED_BREAK("SCHEDULED_BREAK"),
    INTERRUPTED("INTERRUPTED"),
    DELAYED("DELAYED"),
    CANCELLED("CANCELLED"),
    FINISHED("FINISHED"),
    POSTPONED("POSTPONED"),
    RUNNING("RUNNING"),
    SCHEDULED("SCHEDULED"),
    UNSCHEDULED("UNSCHEDULED"),
    RESCHEDULED("RESCHEDULED"),
    UNDEFINED("");

    companion object {
        /**
         * Exact, case-sensitive match on value; null or any unmatched text falls back to
         * UNDEFINED, so lookup never throws.
         */
        fun getStatus(value: String?): ScheduleItemStatus {
            return values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
