/*
 * Defines a Koin module that builds the contacts use cases on demand. Every entry is a factory, so
 * each injection creates a new use case. The ContactRepository and VenueRepository they take are
 * not declared here, so this module must be loaded together with definitions that provide them, or
 * resolution fails at injection time.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.repository.internalapp.ContactRepository
import com.rentefen.obs.core.repository.internalapp.VenueRepository
import com.rentefen.obs.core.usecase.internalapp.contacts.ContactsCacheUseCase
import com.rentefen.obs.core.usecase.internalapp.contacts.ContactsFetchUseCase
import com.rentefen.obs.core.usecase.internalapp.contacts.ContactsSyncUseCase
import com.rentefen.obs.core.usecase.internalapp.contacts.ContactsVenuesUseCase
import com.rentefen.obs.core.usecase.internalapp.contacts.GetContacts
import org.koin.dsl.module

object ContactsModule {
    val contactsModule =
        module {
            factory {
                // Only this use case also needs VenueRepository; the explicit type arguments on
                // get fix which definition each parameter is resolved from.
                ContactsVenuesUseCase(
                    contactRepository = get<ContactRepository>(),
                    venueRepository = get<VenueRepository>(),
                )
            }

            factory {
                ContactsCacheUseCase(contactRepository = get<ContactRepository>())
            }

            factory {
                ContactsSyncUseCase(contactRepository = get<ContactRepository>())
            }

            factory {
                GetContacts(contactRepository = get<ContactRepository>())
            }

            factory {
                ContactsFetchUseCase(contactRepository = get<ContactRepository>())
            }
        }
}
