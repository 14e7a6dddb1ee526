/*
 * Turns a "Contact" JSON:API resource, read through moshi-jsonapi, into the core Contact model.
 * Text attributes are copied unchanged, nulls included. The image and venues relationships are
 * resolved through the resource's own document, which holds the included resources. Each one is
 * then converted by that resource's own toCoreModel.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.ContactId
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.internalapp.VenueId
import com.rentefen.obs.data.gateway.model.response.AssetResponse
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "Contact")
data class ContactResponse(
        @Json(name = "name") var name: String? = null,
        @Json(name = "organisation") var organisation: String? = null,
        @Json(name = "phoneNumber") var phoneNumber: String? = null,
        @Json(name = "jobTitle") var jobTitle: String? = null,
        @Json(name = "email") var email: String? = null,
        @Json(name = "image") var image: HasOne<AssetResponse>? = null,
        @Json(name = "venues") var venues: HasMany<VenueResponse>? = null
) : Resource() {

        /**
         * A missing venues relationship gives a null list, not an empty one. An absent image gives
         * a null profileImage.
         */
        fun toCoreModel(): Contact {
                val contactId = ContactId(id)
                return Contact(
                        id = contactId,
                        profileImage = image?.get(document)?.toCoreModel(),
                        name = name,
                        organisation = organisation,
                        phoneNumber = phoneNumber,
                        // Venues that are not included in the document fall back to a Venue holding only the linked id
                        venues = venues?.get(document)?.mapIndexedNotNull { index, item ->
                                item?.toCoreModel() ?: venues?.get(index)?.id?.let {
                                        // The fallback reads the link at the same index in venues,
                                        // so it relies on get(document) returning one entry per
                                        // link in link order. When both the item and the link id
                                        // are null, mapIndexedNotNull drops that entry.
                                        Venue(
                                                id = VenueId(it)
                                        )
                                }
                        },
                        jobTitle = jobTitle,
                        email = email
                )
        }
}
