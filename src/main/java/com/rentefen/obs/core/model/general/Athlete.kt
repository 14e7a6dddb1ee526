/*
 * Holds one athlete or team participant record in which every field is optional and defaults to
 * null, with children nesting further Athlete records. Two computed properties resolve a single
 * country or sport from either a direct value or a list, and two extension functions turn id lists
 * into plain string lists.
 */
package com.rentefen.obs.core.model.general

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.medalstable.MedalCount

data class Athlete(
    val id: AthleteId? = null,

    val participantType: ParticipantType? = null,

    val individualId: IndividualId? = null,

    val fullName: String? = null,

    val familyName: String? = null,

    val familyNameWithInitials: String? = null,

    val teamName: String? = null,

    val dateOfBirth: String? = null,

    val nationality: String? = null,

    val occupation: String? = null,

    val medalCount: MedalCount? = null,

    val clubName: String? = null,

    val coach: String? = null,

    val generalBiography: String? = null,

    val profileImage: ImageAsset? = null,

    val height: Float? = null,

    val weight: Float? = null,

    val ambition: String? = null,

    val countryOfBirth: String? = null,

    val placeOfBirth: String? = null,

    val startedCompeting: String? = null,

    val hobbies: String? = null,

    val nickname: String? = null,

    val sportingDebut: String? = null,

    val hero: String? = null,

    val otherSports: String? = null,

    val country: Country? = null,

    val sport: Sport? = null,

    val countries: List<Country>? = null,

    val sports: List<Sport>? = null,

    val thumbnail: ImageAsset? = null,

    val individualType: IndividualType? = null,

    val competitionOrder: Int? = null,

    val children: List<Athlete>? = null,
){
    /**
     * A set country wins; otherwise the result is the only element of countries, and null when
     * that list is null, empty or has two or more entries.
     */
    val singleCountry: Country?
        get() = country ?: countries?.singleOrNull()

    /**
     * Follows the same rule as singleCountry: a list of two sports with no sport set yields null.
     */
    val singleSport: Sport?
        get() = sport ?: sports?.singleOrNull()
}

/**
 * Keeps the list's order and any duplicate ids.
 */
fun List<AthleteId>.asStringList(): List<String> {
    return map { it.value }
}

/**
 * The separate name avoids a clash with asStringList, since both extensions would share the same
 * JVM signature once generic types are erased.
 */
fun List<IndividualId>.asStringListIndividualId(): List<String> {
    return map { it.value }
}
