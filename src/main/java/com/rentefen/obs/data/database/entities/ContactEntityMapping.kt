/*
 * Converts whole lists between ContactEntity rows and Contact models, keeping their order.
 */
package com.rentefen.obs.data.database.entities

import com.rentefen.obs.core.model.internalapp.Contact

fun List<ContactEntity>.toContacts(): List<Contact> = map(ContactEntity::toContact)

fun List<Contact>.fromContacts(): List<ContactEntity> = map(ContactEntity::fromContact)
