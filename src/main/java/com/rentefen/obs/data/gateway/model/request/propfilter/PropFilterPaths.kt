/*
 * Maps each FilterableProp to the chain of field names leading from a response object to the value
 * being filtered, ordered from the outermost field inward. A one-element list names a top-level
 * field of the response, while a longer list steps through nested objects or lists. For example,
 * PHOTO_TAG_COUNTRY_CODE goes through tags, then organisation, then externalId. Id steps use the
 * ID constants of the response definition classes, and the other steps are string literals.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.data.gateway.model.response.DisciplineResponseDef
import com.rentefen.obs.data.gateway.model.response.EventUnitResponseDef
import com.rentefen.obs.data.gateway.model.response.IndividualResponseDef
import com.rentefen.obs.data.gateway.model.response.OrganisationResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef
import com.rentefen.obs.data.gateway.model.response.PhaseResponseDef
import com.rentefen.obs.data.gateway.model.response.PhotoResponseDef
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponseDef
import com.rentefen.obs.data.gateway.model.response.SubEventUnitResponseDef
import com.rentefen.obs.data.gateway.model.response.VODResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoStreamResponseDef

/**
 * Built with mapOf, so entries keep the order written here and get returns null for a prop that is
 * absent. Each key is listed once, because a repeated key would replace the earlier entry. Several
 * props share one path: VOD_TAG_VALUE and PHOTO_TAGS_VALUE both map to tags then value. Props
 * ending in COUNTRY_CODE or SPORT_CODE end at externalId, while the matching _ID props end at an
 * ID constant.
 */
val propertyPaths: Map<FilterableProp, List<String>> = mapOf(
    FilterableProp.INDIVIDUAL_ID to listOf(IndividualResponseDef.ID),
    FilterableProp.INDIVIDUAL_PARTICIPANT_COUNTRY_CODE to listOf("participants", "organisation", "externalId"),
    FilterableProp.INDIVIDUAL_PARTICIPANT_SPORT_CODE to listOf("participants", "discipline", "externalId"),
    FilterableProp.INDIVIDUAL_PARTICIPANT_COUNTRY_ID to listOf("participants", "organisation", OrganisationResponseDef.ID),
    FilterableProp.INDIVIDUAL_PARTICIPANT_SPORT_ID to listOf("participants", "discipline", OrganisationResponseDef.ID),
    FilterableProp.INDIVIDUAL_PARTICIPANT_INDIVIDUALTYPE to listOf("participants", "individualParticipantType"),

    FilterableProp.PARTICIPANT_ID to listOf(ParticipantResponseDef.ID),
    FilterableProp.PARTICIPANT_TYPE to listOf("participantType"),
    FilterableProp.PARTICIPANT_INDIVIDUAL_PARTICIPANT_TYPE to listOf("individualParticipantType"),
    FilterableProp.PARTICIPANT_COUNTRY_ID to listOf("organisation", OrganisationResponseDef.ID),
    FilterableProp.PARTICIPANT_SPORT_ID to listOf("discipline", OrganisationResponseDef.ID),
    FilterableProp.PARTICIPANT_INDIVIDUAL_ID to listOf("individual", IndividualResponseDef.ID),
    FilterableProp.PARTICIPANT_INDIVIDUALTYPE to listOf("individual", "individualType"),

    FilterableProp.INDIVIDUAL_TYPE to listOf("individualType"),

    FilterableProp.PHOTO_TAG_INDIVIDUAL_ID to listOf("tags", "individual", IndividualResponseDef.ID),
    FilterableProp.PHOTO_TAG_SPORT_CODE to listOf("tags", "discipline", "externalId"),
    FilterableProp.PHOTO_TAG_COUNTRY_CODE to listOf("tags", "organisation", "externalId"),

    FilterableProp.PHOTO_ID to listOf(PhotoResponseDef.ID),

    FilterableProp.PHOTO_TAGS_VALUE to listOf("tags", "value"),

    FilterableProp.VOD_TAG_VALUE to listOf("tags", "value"),
    FilterableProp.VOD_TAG_TYPE to listOf("tags", "tagType"),
    FilterableProp.VOD_TAG_COUNTRY_CODE to listOf("tags", "organisation", "externalId"),
    FilterableProp.VOD_TAG_COUNTRY_ID to listOf("tags", "organisation", OrganisationResponseDef.ID),
    FilterableProp.VOD_TAG_SPORT_CODE to listOf("tags", "discipline", "externalId"),
    FilterableProp.VOD_TAG_SPORT_ID to listOf("tags", "discipline", DisciplineResponseDef.ID),
    FilterableProp.VOD_TAG_INDIVIDUAL_ID to listOf("tags", "individual", IndividualResponseDef.ID),

    FilterableProp.VOD_ID to listOf(VODResponseDef.ID),

    FilterableProp.SESSION_STATE to listOf("state"),
    FilterableProp.SESSION_TYPE to listOf("sessionType"),
    FilterableProp.SESSION_ID to listOf(VideoSessionResponseDef.ID),
    FilterableProp.SESSION_ACTIVEITEM_PARTICIPANT_INDIVIDUAL_ID to listOf("activeScheduleItems", "participants", "individual", IndividualResponseDef.ID),
    FilterableProp.SESSION_SUPER_SESSION to listOf("superSession"),
    FilterableProp.SESSION_ISHIDDEN to listOf("isHidden"),
    FilterableProp.SESSION_DISCIPLINE_CODE to listOf("disciplineCode"),
    FilterableProp.SESSION_TITLE to listOf("title"),
    FilterableProp.SESSION_STREAM_ID to listOf("stream", VideoStreamResponseDef.ID),

    FilterableProp.WIDGET_SLUG to listOf("slug"),

    FilterableProp.MEDALCOUNT_TOTAL to listOf("total"),
    FilterableProp.MEDALCOUNT_COUNTRY_ID to listOf("organisation", OrganisationResponseDef.ID),
    FilterableProp.MEDALCOUNT_SPORT_ID to listOf("discipline", DisciplineResponseDef.ID),

    FilterableProp.MEDAL_COUNTRY_ID to listOf("organisation", OrganisationResponseDef.ID),
    FilterableProp.MEDAL_SPORT_ID to listOf("discipline", OrganisationResponseDef.ID),

    FilterableProp.ORGANISATION_PARTICIPANT_SPORT_ID to listOf("participants", "discipline", DisciplineResponseDef.ID),
    FilterableProp.ORGANISATION_PARTICIPANT_TYPE to listOf("participants", "individualParticipantType"),
    FilterableProp.ORGANISATION_ID to listOf(OrganisationResponseDef.ID),

    FilterableProp.DISCIPLINE_PARTICIPANT_COUNTRY_ID to listOf("participants", "organisation", OrganisationResponseDef.ID),
    FilterableProp.DISCIPLINE_PARTICIPANT_TYPE to listOf("participants", "individualParticipantType"),
    FilterableProp.DISCIPLINE_ID to listOf(DisciplineResponseDef.ID),

    FilterableProp.SCHEDULEITEM_PHASES_ID to listOf("phases", PhaseResponseDef.ID),
    FilterableProp.SCHEDULEITEM_EVENTUNITS_ID to listOf("eventUnits", EventUnitResponseDef.ID),
    FilterableProp.SCHEDULEITEM_SUBEVENTUNITS_ID to listOf("subEventUnits", SubEventUnitResponseDef.ID),
    FilterableProp.SCHEDULEITEM_STATUS to listOf("status"),
    FilterableProp.SCHEDULEITEM_TYPE to listOf("scheduleItemType"),
    FilterableProp.SCHEDULEITEM_SUBTYPE to listOf("subtype"),
    FilterableProp.SCHEDULEITEM_SESSION_ID to listOf("scheduleSession", VideoSessionResponseDef.ID),
    FilterableProp.SCHEDULEITEM_ISHIDDEN to listOf("isHidden"),
    FilterableProp.SCHEDULEITEM_ID to listOf(ScheduleItemResponseDef.ID),

    FilterableProp.TIMELINEMARKER_TAG_COUNTRY_ID to listOf("tags", "organisation", OrganisationResponseDef.ID),
    FilterableProp.TIMELINEMARKER_TYPE to listOf("timelineMarkerType"),

    FilterableProp.EVENTUNIT_SCHEDULEITEM_STATUS to listOf("scheduleItems", "status"),
    FilterableProp.EVENTUNIT_SCHEDULEITEM_TYPE to listOf("scheduleItems", "scheduleItemType"),
    FilterableProp.EVENTUNIT_SCHEDULEITEM_IS_HIDDEN to listOf("scheduleItems", "isHidden"),

    FilterableProp.PHASE_SCHEDULEITEM_TYPE to listOf("scheduleItems", "scheduleItemType"),
    FilterableProp.PHASE_SCHEDULEITEM_STATUS to listOf("scheduleItems", "status"),
    FilterableProp.PHASE_SCHEDULEITEM_IS_HIDDEN to listOf("scheduleItems", "isHidden"),

    FilterableProp.VENUE_IS_SPORT_VENUE to listOf("isSportVenue"),

    FilterableProp.KEYDATE_START to listOf("start"),
    FilterableProp.KEYDATE_END to listOf("end")
)
