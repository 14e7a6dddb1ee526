/*
 * Koin definition that creates a SetTimeZoneOptionUseCase from the ScheduleRepository resolved in
 * the requesting scope, registered as a factory in UseCaseModuleConfig.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.SetTimeZoneOptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetTimeZoneOptionUseCaseFactory : (Scope, ParametersHolder) -> SetTimeZoneOptionUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): SetTimeZoneOptionUseCase {
    // Nothing is read from p2.
    return SetTimeZoneOptionUseCase(p1.get<ScheduleRepository>())
  }
}
