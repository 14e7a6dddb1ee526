/*
 * Supplies Koin with a fresh ArchiveMessages built around the scope's SelectedLanguageRepository.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import com.rentefen.obs.core.usecase.messages.ArchiveMessages
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ArchiveMessagesFactory : Function2<Scope, ParametersHolder,
        ArchiveMessages> {
    /**
     * Ignores params; the null qualifier and null parameters resolve the default, unqualified
     * repository binding.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): ArchiveMessages =
            ArchiveMessages(factory.get(SelectedLanguageRepository::class,null, null))
}
