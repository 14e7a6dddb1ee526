/*
 * Lists event states with string values; UPCOMING maps to "SCHEDULED" and LIVE to "RUNNING".
 */
package com.rentefen.obs.core.model.schedule

enum class EventStatus(val value: String) {
    UPCOMING("SCHEDULED"),
    LIVE("RUNNING"),
    FINISHED("FINISHED"),
    UNDETERMINED("UNDETERMINED"),
    ;
}
