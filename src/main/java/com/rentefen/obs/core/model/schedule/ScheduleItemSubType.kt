/*
 * Lists three schedule item subtypes, each carrying its string value.
 */
package com.rentefen.obs.core.model.schedule

enum class ScheduleItemSubType(val value: String) {
    TRAINING("TRAINING"),
    TRIAL("TRIAL"),
    GALA("GALA");
}
