/*
 * Koin definition that builds an ObserveScheduleItemStatusUpdatesUseCase from the
 * ScheduleRepository resolved in the requesting scope, so each request yields a new use case over
 * that repository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.ObserveScheduleItemStatusUpdatesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveScheduleItemStatusUpdatesUseCaseFactory : (Scope, ParametersHolder) -> ObserveScheduleItemStatusUpdatesUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): ObserveScheduleItemStatusUpdatesUseCase {
    // Injection parameters in p2 are ignored, so callers cannot supply a different repository.
    return ObserveScheduleItemStatusUpdatesUseCase(p1.get<ScheduleRepository>())
  }
}
