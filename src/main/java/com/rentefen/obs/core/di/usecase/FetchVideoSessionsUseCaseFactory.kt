/*
 * Koin definition that builds a FetchVideoSessionsUseCase around the ScheduleRepository resolved
 * from the requesting scope; UseCaseModuleConfig registers it as a factory.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.FetchVideoSessionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchVideoSessionsUseCaseFactory : (Scope, ParametersHolder) -> FetchVideoSessionsUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): FetchVideoSessionsUseCase {
    // Any injection parameters in p2 go unused.
    return FetchVideoSessionsUseCase(p1.get<ScheduleRepository>())
  }
}
