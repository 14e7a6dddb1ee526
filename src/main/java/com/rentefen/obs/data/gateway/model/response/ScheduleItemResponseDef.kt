/*
 * Holds the JSON:API wire names for ScheduleItem resources as string constants: the resource type,
 * the relationship keys nested in Relationships, and the attribute keys as they appear in
 * responses.
 */
package com.rentefen.obs.data.gateway.model.response

object ScheduleItemResponseDef : AbstractResponseDef() {

    override val type = "ScheduleItem"

    object Relationships {
        const val PARTICIPANTS = "participants"
        const val SCHEDULE_SESSION = "scheduleSession"
        const val EVENT_UNITS = "eventUnits"
        const val SUB_EVENT_UNITS = "subEventUnits"
        const val STAGES = "stages"
        const val PHASES = "phases"
        const val PRECEDING_SIBLING = "precedingSibling"
    }

    const val EXTERNAL_ID = "externalId"
    const val TITLE = "title"
    const val START = "start"
    const val END = "end"
    const val HIDE_START_DATE = "hideStartDate"
    const val HIDE_END_DATE = "hideEndDate"
    const val STATUS = "status"
    const val AWARD_CLASS = "awardClass"
    const val AWARD_SUB_CLASS = "awardSubClass"
    const val ORDER = "order"
    const val TYPE = "ScheduleItem"
    const val IS_HIDDEN = "isHidden"
    const val ITEM_TYPE = "scheduleItemType"
    const val SUBTYPE = "subtype"
    const val START_TYPE = "startType"
    const val START_OFFSET = "startOffset"
    const val END_TYPE = "endType"
    const val END_OFFSET = "endOffset"
    const val COMPETITION_DATE = "competitionDate"
    const val ORGANISATION = "organisation"
    const val SESSION_CODE = "sessionCode"

}
