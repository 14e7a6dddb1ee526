/*
 * Koin factory lambda creating a fresh GetAggregatesUseCase on every resolution, backed by the
 * AppConfigRepository held in the calling scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.aggregate.GetAggregatesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAggregatesUseCaseFactory : Function2<Scope, ParametersHolder, GetAggregatesUseCase> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetAggregatesUseCase {
    // Type-only lookup; resolution fails when no definition exists.
    val repository: AppConfigRepository = scope.get(AppConfigRepository::class, null, null)
    return GetAggregatesUseCase(repository)
  }
}
