/*
 * Returns a newly built SetAthleteSearchFilter to Koin on each resolution, injecting the
 * AthleteRepository resolved from the given scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.SetAthleteSearchFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetAthleteSearchFilterFactory : Function2<Scope, ParametersHolder, SetAthleteSearchFilter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SetAthleteSearchFilter {
    // Type-only lookup; Koin throws if no definition matches.
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return SetAthleteSearchFilter(repository)
  }
}
