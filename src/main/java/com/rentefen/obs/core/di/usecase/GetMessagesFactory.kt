/*
 * Builds a GetMessages use case for Koin around the scope's SelectedLanguageRepository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import com.rentefen.obs.core.usecase.messages.GetMessages
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetMessagesFactory : Function2<Scope, ParametersHolder,
        GetMessages> {
    /**
     * Resolves the unqualified repository binding and ignores params, so each call yields a new
     * instance.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): GetMessages =
            GetMessages(factory.get(SelectedLanguageRepository::class,null, null))
}
