/*
 * Holds the JSON:API type name and the attribute and relationship keys for an individual resource,
 * as constants for mapping its fields. The object also exposes the type name through the inherited
 * type property.
 */
package com.rentefen.obs.data.gateway.model.response

object IndividualResponseDef : AbstractResponseDef() {
    /**
     * TYPE is a compile-time constant, so it can be used here even though it is declared below.
     */
    override val type = TYPE

    // ATTRIBUTES
    const val TYPE = "Individual"

    const val AMBITION = "ambition"
    const val CLUB_NAME = "clubName"
    const val COACH = "coach"
    const val COUNTRY_OF_BIRTH = "countryOfBirth"
    const val DATEOFBIRTH = "dateOfBirth"
    const val EDUCATION = "education"
    /**
     * The key on the wire is generalBiographyPlain, not generalBiography.
     */
    const val GENERAL_BIOGRAPHY = "generalBiographyPlain"
    const val HEIGHT = "height"
    const val HERO = "hero"
    const val HOBBIES = "hobbies"
    const val INDIVIDUAL_TYPE = "individualType"
    const val NATIONALITY = "nationality"
    const val NICKNAME = "nickname"
    const val OCCUPATION = "occupation"
    const val OTHER_SPORTS = "otherSports"
    const val PLACE_OF_BIRTH = "placeOfBirth"
    const val SPORTING_DEBUT = "sportingDebut"
    const val STARTED_COMPETING = "startedCompeting"
    const val WEIGHT = "weight"

    // RELATIONSHIPS
    object Relationships {
        /**
         * Relationship keys are kept apart from attribute keys.
         */
        const val PARTICIPANTS = "participants"
        const val PROFILE_IMAGE = "profileImage"
        const val THUMBNAIL = "thumbnail"
    }
}
