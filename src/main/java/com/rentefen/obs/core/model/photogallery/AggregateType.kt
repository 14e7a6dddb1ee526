/*
 * Enumerates aggregate kinds, each carrying the string value used for lookup.
 */
package com.rentefen.obs.core.model.photogallery

enum class AggregateType(val value: String) {
    OLYMPIC_DAY("OLYMPIC_DAY");

    companion object {
        /**
         * Compares value to each constant's value ignoring case, so "olympic_day" gives
         * OLYMPIC_DAY; null or unmatched input returns null.
         */
        fun fromValue(value: String?): AggregateType? {
            values().forEach { aggregateType ->
                if (aggregateType.value.equals(value, ignoreCase = true)) {
                    return aggregateType
                }
            }

            return null
        }
    }
}
