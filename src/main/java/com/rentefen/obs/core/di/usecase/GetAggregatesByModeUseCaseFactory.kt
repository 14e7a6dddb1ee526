/*
 * Koin factory lambda that builds a new GetAggregatesByModeUseCase each time it is resolved,
 * wiring in the AppConfigRepository from the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.aggregate.GetAggregatesByModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAggregatesByModeUseCaseFactory : Function2<Scope, ParametersHolder, GetAggregatesByModeUseCase> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetAggregatesByModeUseCase {
    // Koin throws if no AppConfigRepository definition is registered.
    val repository: AppConfigRepository = scope.get(AppConfigRepository::class, null, null)
    return GetAggregatesByModeUseCase(repository)
  }
}
