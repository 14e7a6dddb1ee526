/*
 * Koin definition that builds a ScheduleSessionsHolderUseCase around the ScheduleRepository
 * resolved from the calling scope; UseCaseModuleConfig registers it as a factory definition.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.ScheduleSessionsHolderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScheduleSessionsHolderUseCaseFactory : (Scope, ParametersHolder) -> ScheduleSessionsHolderUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): ScheduleSessionsHolderUseCase {
    // Injection parameters in p2 are ignored.
    return ScheduleSessionsHolderUseCase(p1.get<ScheduleRepository>())
  }
}
