/*
 * Builds a fresh GetAthleteResultById for Koin on each resolution, injecting the AthleteRepository
 * found in the given scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.GetAthleteResultById
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAthleteResultByIdFactory : Function2<Scope, ParametersHolder, GetAthleteResultById> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetAthleteResultById {
    // Unqualified lookup by type; Koin throws when it is missing.
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return GetAthleteResultById(repository)
  }
}
