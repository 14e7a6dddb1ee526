/*
 * Supplies the declaration block for ScheduleUseCaseModule: invoking it with a Koin Module
 * registers ten schedule use cases, each as a factory backed by one of the sibling factory
 * objects. Because factories resolve lazily, each ScheduleRepository lookup happens only when a
 * use case is requested, not during registration.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.schedule.FetchVideoSessionsUseCase
import com.rentefen.obs.core.usecase.schedule.GetScheduleItemsUseCase
import com.rentefen.obs.core.usecase.schedule.GetTimeZoneOptionUseCase
import com.rentefen.obs.core.usecase.schedule.GetVideoSessionsUseCase
import com.rentefen.obs.core.usecase.schedule.ObserveScheduleItemStatusUpdatesUseCase
import com.rentefen.obs.core.usecase.schedule.ObserveVideoSessionStatusUpdatesUseCase
import com.rentefen.obs.core.usecase.schedule.RemoveVideoSessionsUseCase
import com.rentefen.obs.core.usecase.schedule.ScheduleItemsHolderUseCase
import com.rentefen.obs.core.usecase.schedule.ScheduleSessionsHolderUseCase
import com.rentefen.obs.core.usecase.schedule.SetTimeZoneOptionUseCase
import org.koin.core.module.Module

// Registers every schedule use case as a factory in the root scope.
object UseCaseModuleConfig : (Module) -> kotlin.Unit {
  /**
   * Lets the object stand in for Koin's module declaration lambda; the module builder calls it
   * with the new Module.
   */
  override fun invoke(p1: Module) {
    configure(p1)
  }

  private fun configure(module: Module): kotlin.Unit {
    run {
      // A factory definition yields a new instance on every request, so callers never share a use
      // case; no definition here depends on another, so their order does not matter.
      module.factory<GetVideoSessionsUseCase>(definition = GetVideoSessionsUseCaseFactory)
      module.factory<FetchVideoSessionsUseCase>(definition = FetchVideoSessionsUseCaseFactory)
      module.factory<GetScheduleItemsUseCase>(definition = GetScheduleItemsUseCaseFactory)
      module.factory<ObserveVideoSessionStatusUpdatesUseCase>(definition = ObserveVideoSessionStatusUpdatesUseCaseFactory)
      module.factory<ObserveScheduleItemStatusUpdatesUseCase>(definition = ObserveScheduleItemStatusUpdatesUseCaseFactory)
      module.factory<RemoveVideoSessionsUseCase>(definition = RemoveVideoSessionsUseCaseFactory)
      module.factory<ScheduleItemsHolderUseCase>(definition = ScheduleItemsHolderUseCaseFactory)
      module.factory<ScheduleSessionsHolderUseCase>(definition = ScheduleSessionsHolderUseCaseFactory)
      module.factory<GetTimeZoneOptionUseCase>(definition = GetTimeZoneOptionUseCaseFactory)
      module.factory<SetTimeZoneOptionUseCase>(definition = SetTimeZoneOptionUseCaseFactory)
      // configure must yield Unit to match the (Module) -> Unit contract; nothing reads this
      // value.
      val unit = kotlin.Unit
      return unit
    }
  }
}
