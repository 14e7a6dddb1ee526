/*
 * Creates a GetMedalCounts use case for Koin, injecting the MedalsRepository found in the current
 * scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.MedalsRepository
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetMedalCountsFactory : Function2<Scope, ParametersHolder,
        GetMedalCounts> {
    /**
     * Passed parameters are discarded, and only the default repository binding is requested.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): GetMedalCounts =
            GetMedalCounts(factory.get(MedalsRepository::class,null, null))
}
