/*
 * Contract for contacts, with a normal load and a separate refresh, each a suspending call that
 * returns a Result.
 */
package com.rentefen.obs.core.repository.internalapp

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.Contact

interface ContactRepository {
    suspend fun loadContacts(): Result<List<Contact>>

    suspend fun refreshContacts(): Result<List<Contact>>
}
