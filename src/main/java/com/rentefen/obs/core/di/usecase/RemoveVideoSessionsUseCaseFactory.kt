/*
 * Koin definition that creates a RemoveVideoSessionsUseCase over the ScheduleRepository resolved
 * in the requesting scope; UseCaseModuleConfig registers it as a factory.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.RemoveVideoSessionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoveVideoSessionsUseCaseFactory : (Scope, ParametersHolder) -> RemoveVideoSessionsUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): RemoveVideoSessionsUseCase {
    // Any parameters in p2 go unused.
    return RemoveVideoSessionsUseCase(p1.get<ScheduleRepository>())
  }
}
