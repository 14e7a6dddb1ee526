/*
 * Supplies Koin with a fresh DeleteMessages built around the scope's SelectedLanguageRepository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import com.rentefen.obs.core.usecase.messages.DeleteMessages
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object DeleteMessagesFactory : Function2<Scope, ParametersHolder,
        DeleteMessages> {
    /**
     * Caller parameters go unused, and resolution fails if no unqualified
     * SelectedLanguageRepository is defined in a loaded module.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): DeleteMessages =
            DeleteMessages(factory.get(SelectedLanguageRepository::class,null, null))
}
