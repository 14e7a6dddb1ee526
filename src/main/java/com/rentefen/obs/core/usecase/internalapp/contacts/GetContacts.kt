package com.rentefen.obs.core.usecase.internalapp.contacts

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.repository.internalapp.ContactRepository

class GetContacts(
    private val repository: ContactRepository
) {

    suspend fun execute(mode: DataLoadMode): Result<List<Contact>> {
        // The when is exhaustive, so adding a DataLoadMode fails to compile until it is mapped
        // here.
        return when (mode) {
            DataLoadMode.FULL_LOAD -> repository.loadContacts()
            DataLoadMode.REFRESH_ONLY -> repository.refreshContacts()
        }
    }
}
