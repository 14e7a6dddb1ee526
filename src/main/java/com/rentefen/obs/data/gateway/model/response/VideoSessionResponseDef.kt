/*
 * Holds the string keys for the "ScheduleSession" resource. These include general attribute names,
 * three count attributes, and the relationship names kept in the nested Relationships object. It
 * also holds two fixed lists of code strings.
 */
package com.rentefen.obs.data.gateway.model.response

object VideoSessionResponseDef: AbstractResponseDef() {
    /**
     * The type property and TYPE repeat the same string, so change them together.
     */
    override val type = "ScheduleSession"
    // General
    const val TYPE = "ScheduleSession"
    const val TITLE = "title"
    const val SESSION_TYPE = "sessionType"
    const val STATE = "state"
    const val DISCIPLINE_CODE = "disciplineCode"
    const val SUPERSESSION = "superSession"
    const val START = "start"
    const val END = "end"
    const val COMPETITION_DATE = "competitionDate"
    const val EXTERNAL_ID = "externalId"
    const val IS_HIDDEN = "isHidden"
    const val BROADCAST_PUBLISHED = "broadcastPublished"
    const val BROADCAST_UNPUBLISHED = "broadcastUnpublished"
    const val LIVE = "live"
    const val RACE_DATA_ONLY = "raceDataOnly"
    const val AWARD_INDICATOR = "awardIndicator"
    const val PROMOTION_STATUS = "promotionStatus"

    /**
     * These three keys name count attributes and are kept apart from the general fields above.
     */
    const val EVENTUNIT_COUNT = "eventUnitCount"
    const val PHASE_COUNT = "phaseCount"
    const val SCHEDULE_ITEM_COUNT = "scheduleItemCount"

    object Relationships {
        const val STREAM = "stream"
        const val THUMBNAIL = "thumbnail"
        const val ORGANISATIONS = "organisations"
        const val SCHEDULE_ITEMS = "scheduleItems"
        const val FIELDS_OF_PLAY = "fieldsOfPlay"
        const val COMMENTARIES = "commentaries"
        const val ACTIVE_SCHEDULE_ITEMS = "activeScheduleItems"
        const val FER_VOD = "ferVod"
        const val HIGHLIGHT_VOD = "highlightVod"
        const val TIMELINE_MARKERS = "timelineMarkers"
    }

    /**
     * These lists are plain vals because const cannot hold a List. Each is built once, with the
     * object, and every access returns that same list.
     */
    val CEREMONY_CODES = listOf(
            "OC",
            "CC",
            "CER"
    )

    /**
     * Holds a one-entry list kept separate from CEREMONY_CODES, and as written the two lists share
     * no entry.
     */
    val VICTORY_CEREMONY_CODES = listOf(
            "MDL"
    )
}
