/*
 * Builds the schedule overview view model from sixteen Koin lookups, all resolved by type with no
 * qualifiers, so every parameter type needs its own binding in scope.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.schedule.overview.ScheduleOverviewViewModel
import org.koin.core.definition.Definition

val ScheduleOverviewViewModelDefinition: Definition<ScheduleOverviewViewModel> = {
    ScheduleOverviewViewModel(
        getOlympicDates = get(),
        getCurrentOlympicDate = get(),
        getOlympicTimeZoneUseCase = get(),
        getDebugScheduleDateInfo = get(),
        getFilterSet = get(),
        getBasicSport = get(),
        getTextContentById = get(),
        getKeyDates = get(),
        getScheduleSessionStatusUpdates = get(),
        getSelectedTimeZoneOption = get(),
        selectTimeZoneOptionUseCase = get(),
        getScheduleSessions = get(),
        scheduleMapper = get(),
        infoSink = get(),
        getDisasterRecoveryMode = get(),
        getDisasterRecoveryModeFlow = get()
    )
}
