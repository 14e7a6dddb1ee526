/*
 * Koin factory lambda constructing a fresh SearchAthletesResultList per resolution, wired to the
 * scope's AthleteRepository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResultList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchAthletesResultListFactory : Function2<Scope, ParametersHolder, SearchAthletesResultList> {
  /**
   * The parameters holder is ignored, so callers cannot pass extra construction arguments.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SearchAthletesResultList {
    val repository: AthleteRepository = scope.get(AthleteRepository::class, null, null)
    return SearchAthletesResultList(repository)
  }
}
