/*
 * Koin definition that constructs a GetVideoSessionsUseCase over the ScheduleRepository resolved
 * from the requesting scope; UseCaseModuleConfig registers it as a factory.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.GetVideoSessionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetVideoSessionsUseCaseFactory : (Scope, ParametersHolder) -> GetVideoSessionsUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): GetVideoSessionsUseCase {
    // Parameters passed in p2 are not used.
    return GetVideoSessionsUseCase(p1.get<ScheduleRepository>())
  }
}
