/*
 * Koin factory lambda giving a new SetAthletesFilter per resolution, constructed around the
 * AthleteRepository resolved from the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.SetAthletesFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetAthletesFilterFactory : Function2<Scope, ParametersHolder, SetAthletesFilter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SetAthletesFilter {
    // Unqualified lookup with no parameters; it fails if no definition is registered.
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return SetAthletesFilter(repository)
  }
}
