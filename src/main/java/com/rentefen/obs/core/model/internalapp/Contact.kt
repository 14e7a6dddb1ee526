/*
 * Holds one contact's profile details; every field has a default, so a Contact can be built
 * without arguments.
 */
package com.rentefen.obs.core.model.internalapp

import com.rentefen.obs.core.model.general.ImageAsset

data class Contact(
    val id: ContactId = ContactId(""),
    val profileImage: ImageAsset? = null,
    val name: String? = null,
    val organisation: String? = null,
    val phoneNumber: String? = null,
    val venues: List<Venue>? = null,
    val jobTitle: String? = null,
    val email: String? = null
)
