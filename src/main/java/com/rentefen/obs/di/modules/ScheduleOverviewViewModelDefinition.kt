package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.schedule.overview.ScheduleOverviewViewModel
import org.koin.core.definition.Definition

/**
 * All sixteen dependencies are resolved by type at construction, so a missing binding for any of
 * them fails when this view model is created, not later.
 */
val ScheduleOverviewViewModelDefinition: Definition<ScheduleOverviewViewModel> = {
    ScheduleOverviewViewModel(
        getOlympicDates = get(),
        getOlympicDate = get(),
        getOlympicTimeZone = get(),
        saveAppSettingsUseCase = get(),
        getFilterSet = get(),
        getSport = get(),
        getParaSportVisibility = get(),
        getKeyDates = get(),
        observeVideoSessionStatusUpdatesUseCase = get(),
        getOlympicTimeZoneOptionUseCase = get(),
        setOlympicTimeZoneOptionUseCase = get(),
        getVideoSessionsUseCase = get(),
        scheduleMapper = get(),
        infoRegistry = get(),
        refreshAppSettingsUseCase = get(),
        observeDisasterRecoveryModeUseCase = get()
    )
}
