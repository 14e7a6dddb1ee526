/*
 * Koin factory lambda that constructs a new GetAthleteById per resolution from the scope's
 * AthleteRepository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.GetAthleteById
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAthleteByIdFactory : Function2<Scope, ParametersHolder, GetAthleteById> {
  /**
   * Any injection parameters passed by the caller are ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetAthleteById {
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return GetAthleteById(repository)
  }
}
