/*
 * Loads contacts in a suspending call, choosing between a full load and a refresh-only call on the
 * contact repository by the requested DataLoadMode.
 */
package com.rentefen.obs.core.usecase.internalapp.contacts

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.repository.internalapp.ContactRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetContacts(
    private val contactRepository: ContactRepository
) : AsyncUseCase<DataLoadMode, List<Contact>> {

    override suspend fun execute(mode: DataLoadMode): Result<List<Contact>> {
        // The when is returned as a value and lists both modes with no else, so adding a
        // DataLoadMode value breaks compilation until a branch is added.
        return when (mode) {
            DataLoadMode.FULL_LOAD -> contactRepository.loadContacts()
            DataLoadMode.REFRESH_ONLY -> contactRepository.refreshContacts()
        }
    }
}
