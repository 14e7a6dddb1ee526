/*
 * Distinguishes sport from non-sport schedule items by string value.
 */
package com.rentefen.obs.core.model.schedule

enum class ScheduleItemType(val value: String) {
    SPORT("SPORT"),
    NON_SPORT("NON_SPORT");

    companion object {
        /**
         * Null or unmatched strings default to SPORT rather than failing.
         */
        fun fromValue(value: String?): ScheduleItemType {
            return values().firstOrNull { it.value == value } ?: SPORT
        }
    }
}
