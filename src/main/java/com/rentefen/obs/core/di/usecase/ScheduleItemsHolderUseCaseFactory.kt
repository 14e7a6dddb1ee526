/*
 * Koin definition that builds a ScheduleItemsHolderUseCase around the ScheduleRepository resolved
 * from the calling scope; UseCaseModuleConfig registers it as a factory.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.schedule.ScheduleItemsHolderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScheduleItemsHolderUseCaseFactory : (Scope, ParametersHolder) -> ScheduleItemsHolderUseCase {
  override fun invoke(p1: Scope, p2: ParametersHolder): ScheduleItemsHolderUseCase {
    // Injection parameters in p2 are ignored.
    return ScheduleItemsHolderUseCase(p1.get<ScheduleRepository>())
  }
}
