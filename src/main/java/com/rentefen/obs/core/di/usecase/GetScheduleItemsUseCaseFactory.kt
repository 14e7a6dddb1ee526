/*
 * Koin definition that wraps the ScheduleRepository found in the requesting scope in a new
 * GetScheduleItemsUseCase; it is registered as a factory by UseCaseModuleConfig.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.GetScheduleItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetScheduleItemsUseCaseFactory : (Scope, ParametersHolder) -> GetScheduleItemsUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): GetScheduleItemsUseCase {
    // Injection parameters in p2 are ignored.
    return GetScheduleItemsUseCase(p1.get<ScheduleRepository>())
  }
}
