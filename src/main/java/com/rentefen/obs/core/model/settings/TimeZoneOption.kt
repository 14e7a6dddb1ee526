/*
 * Picks Olympic-zone or local time for displaying times.
 */
package com.rentefen.obs.core.model.settings

enum class TimeZoneOption {
    OLYMPIC,
    LOCAL
}
