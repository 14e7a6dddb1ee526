/*
 * Creates a GetMedals use case for Koin from the scope's MedalsRepository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.MedalsRepository
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetMedalsFactory : Function2<Scope, ParametersHolder,
        GetMedals> {
    /**
     * Uses the same unqualified lookup as GetMedalCountsFactory and ignores params.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): GetMedals =
            GetMedals(factory.get(MedalsRepository::class,null, null))
}
