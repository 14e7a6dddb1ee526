package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * The type string must match the resource type in the JSON:API payload. Relationships are read
 * back through `document`, so participants and assets resolve only within the document this
 * resource was parsed from.
 */
@JsonApi(type = "Individual")
data class IndividualResponse(

    @field:Json(name = "ambition") var ambition: String? = null,
    @field:Json(name = "clubName") var clubName: String? = null,
    @field:Json(name = "coach") var coach: String? = null,
    @field:Json(name = "countryOfBirth") var countryOfBirth: String? = null,
    @field:Json(name = "dateOfBirth") var dateOfBirth: String? = null,
    @field:Json(name = "education") var education: String? = null,
    @field:Json(name = "generalBiographyPlain") var generalBiographyPlain: String? = null,
    @field:Json(name = "height") var height: Float? = null,
    @field:Json(name = "hero") var hero: String? = null,
    @field:Json(name = "hobbies") var hobbies: String? = null,
    @field:Json(name = "nationality") var nationality: String? = null,
    @field:Json(name = "nickname") var nickname: String? = null,
    @field:Json(name = "occupation") var occupation: String? = null,
    @field:Json(name = "otherSports") var otherSports: String? = null,
    @field:Json(name = "placeOfBirth") var placeOfBirth: String? = null,
    @field:Json(name = "sportingDebut") var sportingDebut: String? = null,
    @field:Json(name = "startedCompeting") var startedCompeting: String? = null,
    @field:Json(name = "weight") var weight: Float? = null,

    @field:Json(name = "participants") var participants: HasMany<ParticipantResponse>? = null,
    @field:Json(name = "profileImage") var profileImage: HasOne<AssetResponse>? = null,
    @field:Json(name = "thumbnail") var thumbnail: HasOne<AssetResponse>? = null

): Resource()
{
    /**
     * Convenience method to calculate total medal counts for a list of [Athlete]s.
     */
    private fun getTotalMedalCounts(athletes: List<Athlete>?): MedalCount =
            MedalCount(
                    gold = athletes?.map { it.medalCount?.gold ?: 0 }?.sum() ?: 0,
                    silver = athletes?.map { it.medalCount?.silver ?: 0 }?.sum() ?: 0,
                    bronze = athletes?.map { it.medalCount?.bronze ?: 0 }?.sum() ?: 0
            )

    /**
     * Convenience method to convert [IndividualResponse] to an [Athlete] core model
     */
    fun toCoreModel(athleteId: String? = null, cache: DataCache? = null): Athlete
    {
        // Map the participants to athletes, using cached relationships when an athlete id is given
        val athletes = participants?.get(document)?.mapNotNull { it
        ?.toCoreModel(ignoreIndividual = (athleteId != null),
                dataCache = cache)

        }?.toMutableList()

        // Remove the athlete with the given id
        if (athleteId != null) {
            // Medal totals, countries, sports and the entry picked below see the list only after
            // removal. Every entry whose id matches is removed, not just the first, and a null list
            // is left untouched.
            athletes?.removeAll { it.id?.value == athleteId }
        }

        // Convenience method for total counts
        val medalCounts = getTotalMedalCounts(athletes)

        // The first entry left after removal supplies the names and individualType, so participant
        // order decides which one is used. If the list is null or empty, those fields on the
        // result are null.
        val athlete = (athletes ?: emptyList()).firstOrNull()

        // Creates a single athlete from the data holding all medal counts, country and sport combinations
        return Athlete(individualId = IndividualId(id),
                      fullName = athlete?.fullName,
                      familyName = athlete?.familyName,
                      familyNameWithInitials = athlete?.familyNameWithInitials,

                     dateOfBirth = dateOfBirth,
                     nationality = nationality,
                     occupation = occupation,
                     medalCount = medalCounts,
                     clubName = clubName,
                     coach = coach,
                     generalBiography = generalBiographyPlain,
                     profileImage = profileImage?.get(document)?.toCoreModel(),
                     height = height,
                     weight = weight,
                     ambition = ambition,
                     countryOfBirth = countryOfBirth,
                     placeOfBirth = placeOfBirth,
                     startedCompeting = startedCompeting,
                     hobbies = hobbies,
                     nickname = nickname,
                     sportingDebut = sportingDebut,
                     otherSports = otherSports,


                     countries = athletes?.mapNotNull { it.country }?.toCollection(arrayListOf()),
                     sports = athletes?.mapNotNull { it.sport }?.toCollection(arrayListOf()),

                     thumbnail = thumbnail?.get(document)?.toCoreModel(),
                     individualType = athlete?.individualType
                )
    }
}
