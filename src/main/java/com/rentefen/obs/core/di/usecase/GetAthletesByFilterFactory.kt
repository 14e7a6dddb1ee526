/*
 * Koin factory lambda returning a new GetAthletesByFilter each time it is requested, supplied with
 * the scope's AthleteRepository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.GetAthletesByFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAthletesByFilterFactory : Function2<Scope, ParametersHolder, GetAthletesByFilter> {
  /**
   * The parameters holder goes unused; only the scope is consulted.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetAthletesByFilter {
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return GetAthletesByFilter(repository)
  }
}
