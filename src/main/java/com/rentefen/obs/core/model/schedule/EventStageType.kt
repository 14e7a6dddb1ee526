/*
 * Lists stage types, each carrying a string value; ELIMINATION is the only constant.
 */
package com.rentefen.obs.core.model.schedule

public enum class EventStageType(val value: String) {
    ELIMINATION("ELIMINATION");
}
