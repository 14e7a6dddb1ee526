/*
 * Maps a JSON:API Participant resource, read through Moshi and the jsonapi2 types, into the core
 * Athlete model. Attributes arrive as nullable strings plus a nested statistics object. The
 * organisation, discipline, individual and children relationships are resolved against the
 * resource's document only when toCoreModel runs. Fields from the linked individual are merged
 * into the athlete, and the individual's and the participant's medal counts are summed. Children
 * are mapped recursively with the same cache but without their individual, and sport and country
 * are looked up in the DataCache by id when the document yields no resource.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.AthleteId
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.IndividualType
import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Every property is a nullable var defaulting to null, so any attribute or relationship missing
 * from the payload stays null; the JSON keys come from ParticipantResponseDef.
 */
@JsonApi(type = ParticipantResponseDef.TYPE)
data class ParticipantResponse (

    @Json(name = ParticipantResponseDef.NAME)
    var name: String? = null,
    @Json(name = ParticipantResponseDef.TV_INITIAL_NAME)
    var tvInitialName: String? = null,
    @Json(name = ParticipantResponseDef.TV_FAMILY_NAME)
    var tvFamilyName: String? = null,
    @Json(name = ParticipantResponseDef.TV_TEAM_NAME)
    var tvTeamName: String? = null,

    @Json(name = ParticipantResponseDef.STATISTICS)
    var statistics: ParticipantStatistics? = null,
    @Json(name = ParticipantResponseDef.PARTICIPANT_TYPE)
    var participantType: String? = null,
    @Json(name = ParticipantResponseDef.INDIVIDUAL_PARTICIPANT_TYPE)
    var individualParticipantType: String? = null,
    @Json(name = ParticipantResponseDef.Relationships.ORGANISATION)
    var organisation: HasOne<OrganisationResponse>? = null,
    @Json(name = ParticipantResponseDef.Relationships.DISCIPLINE)
    var discipline: HasOne<DisciplineResponse>? = null,
    @Json(name = ParticipantResponseDef.Relationships.INDIVIDUAL)
    var individual: HasOne<IndividualResponse>? = null,
    @Json(name = ParticipantResponseDef.Relationships.CHILDREN)
    var children: HasMany<ParticipantResponse>? = null

): Resource() {

    /**
     * With ignoreIndividual set, every individual-derived field is null and the medals come only
     * from statistics, but individualId can still come from the relationship's id; children are
     * always mapped this way.
     */
    @Suppress("ReturnCount")
    fun toCoreModel(
            ignoreIndividual: Boolean = false,
            dataCache: DataCache? = null
    ): Athlete {
        // Resolves the linked individual from the resources of the parsed document, or skips the
        // lookup entirely when ignoreIndividual is set.
        val individual = if (ignoreIndividual) null else individual?.get(document)
        // The participant's own id and the cache are handed to the individual mapping;
        // coreIndividual is null whenever no individual was resolved.
        val coreIndividual = individual?.toCoreModel(id, dataCache)
        // A missing side contributes an empty MedalCount, so the sum below always has two
        // operands.
        val individualMedal = coreIndividual?.medalCount ?: MedalCount()
        val participantMedal = statistics?.toCoreModel() ?: MedalCount()
        // Example: individual gold 2 and statistics gold 1 give gold 3; silver and bronze add the
        // same way.
        val totalMedals = getTotalMedalCounts(listOf(individualMedal, participantMedal))

        // The participant type matches ignoring case, and a null or unknown type becomes
        // UNDEFINED. When the individual is not mapped, individualId
        // falls back to the relationship's id. Sport and country fall back to the cache by id. The
        // individual type matches ignoring case, unknown strings become OTHER, and a null type
        // stays null.
        return Athlete(
                id = AthleteId(id),
                participantType = participantType
                        ?.let { type ->
                            ParticipantType.values()
                                    .firstOrNull { participantType -> participantType.name.equals(type, ignoreCase = true) }
                        }
                        ?: ParticipantType.UNDEFINED,
                individualId = coreIndividual?.individualId
                    ?: this.individual?.get()?.id?.let { IndividualId(it) },
                fullName = name,
                familyName = tvFamilyName,
                familyNameWithInitials = tvInitialName,
                teamName = tvTeamName,
                medalCount = totalMedals,
                dateOfBirth = coreIndividual?.dateOfBirth,
                occupation = coreIndividual?.occupation,
                clubName = coreIndividual?.clubName,
                coach = coreIndividual?.coach,
                generalBiography = coreIndividual?.generalBiography,
                profileImage = coreIndividual?.profileImage,
                height = coreIndividual?.height,
                weight = coreIndividual?.weight,
                ambition = coreIndividual?.ambition,
                countryOfBirth = coreIndividual?.countryOfBirth
                    ?: organisation?.get(document)?.name,
                placeOfBirth = coreIndividual?.placeOfBirth,
                startedCompeting = coreIndividual?.startedCompeting,
                hobbies = coreIndividual?.hobbies,
                nickname = coreIndividual?.nickname,
                hero = coreIndividual?.hero,
                sport = discipline?.get(document)?.toCoreModel()
                      ?: discipline?.get()?.let { dataCache?.getSport(SportId(it.id)) },
                country = organisation?.get(document)?.toCoreModel()
                        ?: organisation?.get()?.let { dataCache?.getCountry(CountryId(it.id)) },
                sports = coreIndividual?.sports,
                individualType = individualParticipantType
                    ?.let { individualTypeString ->
                        IndividualType.values()
                                .firstOrNull { individualType -> individualType.name.equals(individualTypeString, ignoreCase = true) }
                                ?: IndividualType.OTHER
                    },
                // Children leave out the participant itself and are mapped without their individual data
                children = children?.get(document)?.mapNotNull { childResponse ->
                    if (childResponse == null || childResponse.id == this.id) null else childResponse.toCoreModel(true, dataCache)
                }
        )
    }

    /**
     * Sums gold, silver and bronze across the list, counting a null field as 0, so an empty list
     * gives 0 for each. Total is not passed, so the result carries MedalCount's default total
     * rather than a sum. A null list gives null for all three.
     */
    private fun getTotalMedalCounts(medalCounts: List<MedalCount>?): MedalCount =
            MedalCount(
                    gold = medalCounts?.fold(0) { amount, medalCount ->
                        amount + (medalCount.gold ?: 0)
                    },
                    silver = medalCounts?.fold(0) { amount, medalCount ->
                        amount + (medalCount.silver ?: 0)
                    },
                    bronze = medalCounts?.fold(0) { amount, medalCount ->
                        amount + (medalCount.bronze ?: 0)
                    }
            )
}
