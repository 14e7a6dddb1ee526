/*
 * Builds a new SearchAthletesResult whenever Koin resolves that type, passing it the
 * AthleteRepository available in the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResult
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchAthletesResultFactory : Function2<Scope, ParametersHolder, SearchAthletesResult> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SearchAthletesResult {
    // No qualifier or parameters are used for this lookup.
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return SearchAthletesResult(repository)
  }
}
