/*
 * Holds a tag on a resource, with optional linked entities and a date, and derives classification
 * flags from tagType combined with the value string. The entity flags (athlete, event,
 * organization, sport) require ENTITY_REFERENCE plus the matching EntityResourceTagValue string.
 * The ceremony flags accept either a photo-category or a VOD-category tag, each compared with its
 * own enum's string.
 */
package com.rentefen.obs.core.model.video

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.schedule.Event
import java.util.Date

data class ResourceTag(
    val id: String,
    val tagType: ResourceTagType? = null,
    val value: String? = null,
    val country: Country? = null,
    val athlete: Athlete? = null,
    val sport: Sport? = null,
    val event: Event? = null,
    val valueAsDate: Date? = null,
) {
    private fun isEntity(): Boolean {
        return tagType == ResourceTagType.ENTITY_REFERENCE
    }

    val isAthlete: Boolean get() {
        // ATHLETE's string is "individual", so a tag whose value is "athlete" does not match.
        return isEntity() && value == EntityResourceTagValue.ATHLETE.value
    }

    val isClosingCeremony: Boolean get() {
        // && binds tighter than ||, so each category is paired only with its own enum's ceremony
        // string.
        return isPhotoCategory && value == PhotoResourceTagValue.CLOSING_CEREMONY.value ||
                isVodCategory() && value == VODResourceTagValue.CLOSING_CEREMONY.value
    }

    val isEvent: Boolean get() {
        return isEntity() && value == EntityResourceTagValue.EVENT.value
    }

    val isOlympicDate: Boolean get() {
        return tagType == ResourceTagType.OLYMPIC_DATE
    }

    val isOpeningCeremony: Boolean get() {
        return isPhotoCategory && value == PhotoResourceTagValue.OPENING_CEREMONY.value ||
                isVodCategory() && value == VODResourceTagValue.OPENING_CEREMONY.value
    }

    val isOrganization: Boolean get() {
        return isEntity() && value == EntityResourceTagValue.ORGANISATION.value
    }

    val isPhotoCategory: Boolean get() {
        return tagType == ResourceTagType.PHOTO_CATEGORY
    }

    val isSport: Boolean get() {
        // Sport tags are entity tags whose value is "discipline".
        return isEntity() && value == EntityResourceTagValue.DISCIPLINE.value
    }

    val isSportExplanation: Boolean get() {
        // Unlike the other value checks, this ignores tagType, so a tag of any type with this
        // value counts.
        return value == VODResourceTagValue.SPORT_EXPLANATION.value
    }

    fun isVodCategory(): Boolean {
        return tagType == ResourceTagType.VOD_CATEGORY
    }
}
