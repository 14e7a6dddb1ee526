package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.aggregate.GetAggregatesByModeUseCase
import org.koin.core.scope.Scope

/**
 * Each request for GetAggregatesByModeUseCase constructs a new one, and nothing here keeps a
 * reference to it.
 */
internal object GetAggregatesByModeUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, GetAggregatesByModeUseCase> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.a): GetAggregatesByModeUseCase {
    val repository: AppConfigRepository = scope.get(AppConfigRepository::class, null, null)
    return GetAggregatesByModeUseCase(repository)
  }
}
