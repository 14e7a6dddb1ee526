package com.rentefen.obs.widget_schedule.di

import com.rentefen.obs.widget_schedule.util.ScheduleMapper
import org.koin.dsl.module

/**
 * Module responsible for injecting classes used for widget_schedule library
 */
object WidgetScheduleModule {
val module = module {

    // One shared ScheduleMapper per Koin container.
    single {
        // Koin resolves each of the four dependencies by type from the registered modules.
        ScheduleMapper(
            get(),
            get(),
            get(),
            get()
        )
    }

}
}
