/*
 * Supplies Koin with a newly constructed GetFilteredAthletesResult on every resolution, wired to
 * the AthleteRepository resolved from the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.GetFilteredAthletesResult
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFilteredAthletesResultFactory : Function2<Scope, ParametersHolder, GetFilteredAthletesResult> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetFilteredAthletesResult {
    // There is no qualifier, so the unnamed AthleteRepository definition is used.
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return GetFilteredAthletesResult(repository)
  }
}
