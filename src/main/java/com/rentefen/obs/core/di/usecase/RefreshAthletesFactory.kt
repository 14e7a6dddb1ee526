package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.RefreshAthletes
import org.koin.core.scope.Scope

/**
 * Creates a new RefreshAthletes per lookup, and its repository dependency is resolved at that
 * moment.
 */
internal object RefreshAthletesFactory : Function2<Scope, org.koin.core.parameter.a, RefreshAthletes> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.a): RefreshAthletes {
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return RefreshAthletes(repository)
  }
}
