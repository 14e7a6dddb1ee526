/*
 * Builds the schedule details view model from sixteen Koin lookups; fifteen resolve by type alone,
 * while the last picks a named binding keyed by a config entry's value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.ui.screens.schedule.details.ScheduleDetailsViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val ScheduleDetailsViewModelDefinition: Definition<ScheduleDetailsViewModel> = {
    ScheduleDetailsViewModel(
        getFilterSet = get(),
        getBasicSport = get(),
        isPhaseBasedSport = get(),
        getScheduleSessions = get(),
        refreshScheduleSessions = get(),
        getScheduleItems = get(),
        getScheduleItemStatusUpdates = get(),
        getScheduleSessionStatusUpdates = get(),
        getCurrentOlympicDate = get(),
        getOlympicDates = get(),
        getSelectedTimeZoneOption = get(),
        getOlympicTimeZone = get(),
        setSessionReminderNotification = get(),
        getTextContentById = get(),
        scheduleMapper = get(),
        showAllSessions = get(named(Config.ENABLE_SCHEDULE_STATUS_VIEW.value))
    )
}
