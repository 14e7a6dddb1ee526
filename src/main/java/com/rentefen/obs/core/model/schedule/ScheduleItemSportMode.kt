/*
 * Names three sport modes: unit-based, phase-based and ceremonies.
 */
package com.rentefen.obs.core.model.schedule

enum class ScheduleItemSportMode {
    UNIT_BASED_SPORT, PHASE_BASED_SPORT, CEREMONIES,
}
