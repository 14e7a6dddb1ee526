/*
 * Pairs a contact repository with a venue repository as private fields; the class declares no
 * methods.
 */
package com.rentefen.obs.core.usecase.internalapp.contacts

import com.rentefen.obs.core.repository.internalapp.ContactRepository
import com.rentefen.obs.core.repository.internalapp.VenueRepository

class ContactsVenuesUseCase(
    private val contactRepository: ContactRepository,
    private val venueRepository: VenueRepository
)
