/*
 * Koin factory lambda producing a new SearchAthletes on each resolution, with the
 * AthleteRepository resolved from the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.SearchAthletes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchAthletesFactory : Function2<Scope, ParametersHolder, SearchAthletes> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SearchAthletes {
    // Unnamed lookup by type; it fails if no definition is registered.
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return SearchAthletes(repository)
  }
}
