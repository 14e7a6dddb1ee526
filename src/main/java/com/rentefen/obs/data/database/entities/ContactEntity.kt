/*
 * Stores a contact as one Room row and converts it back. The contact id is the primary key in
 * column id. The contact's venues are flattened into one text column named venues.
 */
package com.rentefen.obs.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.ContactId
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.internalapp.VenueId

@Entity
data class ContactEntity(
    @PrimaryKey @ColumnInfo(name = "id") val contactId: String,
    val profileImage: ImageAsset?,
    val name: String?,
    val organisationName: String?,
    val phoneNumber: String?,
    @ColumnInfo(name = "venues") val venueIds: String?,
    val jobTitle: String?,
    val email: String?
) {
    /**
     * Venues come back holding only their id, since no other venue field is stored; an empty
     * stored string gives an empty list and null stays null.
     */
    fun toContact(): Contact = Contact(
        id = ContactId(contactId),
        profileImage = profileImage,
        name = name,
        organisation = organisationName,
        phoneNumber = phoneNumber,
        // Venues are stored as comma-separated venue ids
        venues = venueIds?.split(",")?.filter { it.isNotEmpty() }?.map { Venue(VenueId(it)) },
        jobTitle = jobTitle,
        email = email
    )

    companion object {
        // Joins venue ids with commas, e.g. venues A and B become "A,B". An empty venue list
        // becomes an empty string, which toContact reads back as an empty list.
        fun fromContact(contact: Contact): ContactEntity =
            ContactEntity(
                contactId = contact.id.value,
                profileImage = contact.profileImage,
                name = contact.name,
                organisationName = contact.organisation,
                phoneNumber = contact.phoneNumber,
                venueIds = contact.venues?.joinToString(",") { it.id.value },
                jobTitle = contact.jobTitle,
                email = contact.email
            )
    }
}
