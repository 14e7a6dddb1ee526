/*
 * Stores a venue as one Room row and converts between that row and the Venue model. Key facts are
 * not columns here: toVenue takes them as an argument, and fromVenue leaves them out. Sport ids
 * are kept as one comma-joined string in disciplinesIds, and coordinates are embedded as columns
 * of the same row.
 */
package com.rentefen.obs.data.database.entities.venues

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.asStringList
import com.rentefen.obs.core.model.general.toSportIdList
import com.rentefen.obs.core.model.internalapp.KeyFact
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.internalapp.VenueCoordinates
import com.rentefen.obs.core.model.internalapp.VenueId

@Entity
data class VenueEntity(
    @PrimaryKey val venueId: String,
    val externalId: String? = null,
    val headerImage: ImageAsset? = null,
    @Embedded val venueCoordinates: VenueCoordinates? = null,
    val description: String? = null,
    val localName: String? = null,
    val disciplineCodes: String? = null,
    val venueType: String? = null,
    val name: String? = null,
    val location: String? = null,
    val mapUrl: String? = null,
    val disciplinesIds: String? = null,
) {

    /**
     * Builds the model from this row plus key facts loaded apart. sportIds is rebuilt by splitting
     * disciplinesIds on commas, so a null column gives null sportIds.
     */
    fun toVenue(keyFacts: List<KeyFact>): Venue {
        val venueId = VenueId(venueId)
        val headerImage = headerImage
        val venueCoordinates = venueCoordinates
        val description = description
        val localName = localName
        val venueType = venueType
        val name = name
        val location = location
        val mapUrl = mapUrl
        val keyFacts = keyFacts
        val disciplinesIds = disciplinesIds

        return Venue(
            id = venueId,
            headerImage = headerImage,
            venueCoordinates = venueCoordinates,
            description = description,
            localName = localName,
            venueType = venueType,
            name = name,
            location = location,
            mapUrl = mapUrl,
            keyFacts = keyFacts,
            sportIds = disciplinesIds?.split(",")?.toSportIdList(),
            externalId = this.externalId,
        )
    }

    companion object {

        /**
         * Flattens a Venue for storage: the id is unwrapped to its string, and sport ids become
         * their string forms joined by commas. Two ids whose strings are "a" and "b" give "a,b",
         * which toVenue splits back.
         */
        fun fromVenue(venue: Venue): VenueEntity {
            return VenueEntity(
                venueId = venue.id.value,
                externalId = venue.externalId,
                headerImage = venue.headerImage,
                venueCoordinates = venue.venueCoordinates,
                venueType = venue.venueType,
                description = venue.description,
                localName = venue.localName,
                name = venue.name,
                location = venue.location,
                mapUrl = venue.mapUrl,
                disciplinesIds = venue.sportIds?.asStringList()?.joinToString(","),
            )
        }
    }
}
