package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.ui.screens.schedule.details.ScheduleDetailsViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The status-view flag is looked up by the qualifier string from
 * Config.ENABLE_SCHEDULE_STATUS_VIEW, not by type; without a binding under that exact name,
 * creating this view model fails.
 */
val ScheduleDetailsViewModelDefinition: Definition<ScheduleDetailsViewModel> = {
    ScheduleDetailsViewModel(
        getFilterSet = get(),
        getSportUseCase = get(),
        isFeatureEnabledUseCase = get(),
        getVideoSessionsUseCase = get(),
        removeVideoSessionsUseCase = get(),
        getScheduleItemsUseCase = get(),
        observeScheduleItemStatusUpdatesUseCase = get(),
        observeVideoSessionStatusUpdatesUseCase = get(),
        getOlympicDate = get(),
        getOlympicDates = get(),
        getOlympicTimeZoneOptionUseCase = get(),
        getOlympicTimeZoneUseCase = get(),
        notificationUseCases = get(),
        getLocalizedText = get(),
        scheduleMapper = get(),
        showStatusView = get(named(Config.ENABLE_SCHEDULE_STATUS_VIEW.value))
    )
}
