/*
 * Classifies how an end or start time is known, and maps a raw string back to a constant.
 */
package com.rentefen.obs.core.model.schedule

enum class EndOrStartType(val value: String) {
    FIXED("FIXED"),
    ESTIMATED("ESTIMATED"),
    ACTUAL("ACTUAL"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or "fixed" yields UNKNOWN.
         */
        fun fromValue(value: String?): EndOrStartType {
            EndOrStartType.entries.forEach { type ->
                if (type.value == value) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
