/*
 * Holds a private ContactRepository; no methods are declared on the class.
 */
package com.rentefen.obs.core.usecase.internalapp.contacts

import com.rentefen.obs.core.repository.internalapp.ContactRepository

class ContactsFetchUseCase(
    private val contactRepository: ContactRepository
)
