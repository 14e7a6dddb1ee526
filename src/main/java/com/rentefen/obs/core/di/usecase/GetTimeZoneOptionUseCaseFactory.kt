/*
 * Koin definition that creates a GetTimeZoneOptionUseCase from the ScheduleRepository resolved in
 * the calling scope, registered as a factory in UseCaseModuleConfig.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.GetTimeZoneOptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetTimeZoneOptionUseCaseFactory : (Scope, ParametersHolder) -> GetTimeZoneOptionUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): GetTimeZoneOptionUseCase {
    // Nothing is read from p2.
    return GetTimeZoneOptionUseCase(p1.get<ScheduleRepository>())
  }
}
