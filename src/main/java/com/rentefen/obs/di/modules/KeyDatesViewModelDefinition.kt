/*
 * Builds the key-dates view model from six positional Koin lookups, each resolved by the type of
 * the constructor parameter in its slot.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.schedule.keydates.ScheduleKeyDatesViewModel
import org.koin.core.definition.Definition

val KeyDatesViewModelDefinition: Definition<ScheduleKeyDatesViewModel> = {
    ScheduleKeyDatesViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
