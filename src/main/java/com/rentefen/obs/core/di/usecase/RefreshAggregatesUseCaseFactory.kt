/*
 * Koin factory lambda that builds a new RefreshAggregatesUseCase per resolution around the
 * AppConfigRepository taken from the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.aggregate.RefreshAggregatesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshAggregatesUseCaseFactory : Function2<Scope, ParametersHolder, RefreshAggregatesUseCase> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshAggregatesUseCase {
    // Type-only lookup; a missing definition makes Koin throw here.
    val repository: AppConfigRepository = scope.get(AppConfigRepository::class, null, null)
    return RefreshAggregatesUseCase(repository)
  }
}
