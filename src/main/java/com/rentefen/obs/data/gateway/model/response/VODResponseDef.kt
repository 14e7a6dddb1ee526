/*
 * Holds the string keys for the "Vod" resource. The top level has its type name and attribute
 * names, and the nested Relationships object has its relationship names.
 */
package com.rentefen.obs.data.gateway.model.response

object VODResponseDef: AbstractResponseDef() {
    /**
     * The overridden type and TYPE hold the same string, so change both together.
     */
    override val type = "Vod"
    // General
    const val TYPE = "Vod"
    const val VOD_TYPE = "videoType"
    const val TITLE = "title"
    const val EXTERNAL_ID = "externalId"
    const val DURATION = "duration"
    const val START = "start"
    const val END = "end"
    const val PUBLISHED_AT = "publishedAt"
    const val PARTICIPANTS = "participants"

    object Relationships {
        const val FER_SCHEDULE_SESSION = "ferScheduleSession"
        const val STREAM = "stream"
        const val THUMBNAIL = "thumbnail"
        const val TAGS = "tags"
        const val SPRITE_SHEET = "spriteSheet"
    }
}
