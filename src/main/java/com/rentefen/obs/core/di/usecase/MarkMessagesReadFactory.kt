/*
 * Builds a MarkMessagesRead use case for Koin, handing it the SelectedLanguageRepository resolved
 * from the scope.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.internalapp.SelectedLanguageRepository
import com.rentefen.obs.core.usecase.messages.MarkMessagesRead
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object MarkMessagesReadFactory : Function2<Scope, ParametersHolder,
        MarkMessagesRead> {
    /**
     * The lookup throws if no unqualified SelectedLanguageRepository definition is reachable from
     * this scope.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): MarkMessagesRead =
            MarkMessagesRead(factory.get(SelectedLanguageRepository::class,null, null))
}
