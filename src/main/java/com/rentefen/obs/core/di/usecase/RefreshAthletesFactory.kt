/*
 * Creates a fresh RefreshAthletes for Koin on every resolution, backed by the AthleteRepository
 * from the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.RefreshAthletes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshAthletesFactory : Function2<Scope, ParametersHolder, RefreshAthletes> {
  /**
   * Caller-supplied injection parameters are not read here.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshAthletes {
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return RefreshAthletes(repository)
  }
}
