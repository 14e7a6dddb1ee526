/*
 * Registers the eight messages use cases as Koin factories, so each injection calls the matching
 * factory object and gets a new instance.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.usecase.messages.ArchiveMessages
import com.rentefen.obs.core.usecase.messages.DeleteMessages
import com.rentefen.obs.core.usecase.messages.GetMessageBundle
import com.rentefen.obs.core.usecase.messages.GetMessageCount
import com.rentefen.obs.core.usecase.messages.GetMessages
import com.rentefen.obs.core.usecase.messages.MarkMessagesRead
import com.rentefen.obs.core.usecase.messages.ObserveMessages
import com.rentefen.obs.core.usecase.messages.SendMessage
import org.koin.core.module.Module

/**
 * Messages Use Cases
 */
public object MessagesModuleDefinition : (Module) -> Unit {
    /**
     * Every factory here resolves SelectedLanguageRepository when it is invoked, so that binding
     * must be in a module loaded alongside this one. Lookups happen lazily, so registration order
     * does not matter.
     */
    override fun invoke(module: Module) {
        module.factory<DeleteMessages>(definition = DeleteMessagesFactory)
        module.factory<GetMessageCount>(definition = GetMessageCountFactory)
        module.factory<ObserveMessages>(definition = ObserveMessagesFactory)
        module.factory<GetMessages>(definition = GetMessagesFactory)
        module.factory<GetMessageBundle>(definition = GetMessageBundleFactory)
        module.factory<MarkMessagesRead>(definition = MarkMessagesReadFactory)
        module.factory<SendMessage>(definition = SendMessageFactory)
        module.factory<ArchiveMessages>(definition = ArchiveMessagesFactory)
    }
}
