package com.rentefen.obs.widget_schedule.data.model.viewstates

import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.video.VideoSessionId

/**
 * ViewData model of one item in the sports list
 */
data class ScheduleSportItemViewData(
    /**
     * Id of sport
     */
    val sportId: SportId? = null,

    /**
     * Name of sport
     */
    val name: String? = "",

    /**
     * Does this sport have a medal event
     */
    val hasMedalEvent: Boolean = false,

    /**
     * Does this sport have a published / live unit
     */
    var hasLiveUnit: Boolean = false,

    /**
     * Nr events count
     */
    val eventCount: Int = 0,

    /**
     * List of countryCodes of the favorite countries for this sport
     */
    val favoriteCountryCodes: List<String>? = null,

    /**
     * Ids of sessions for this sport.
     */
    val sessionIds: List<VideoSessionId>
) {

    /**
     * Copies the live unit state from [src].
     */
    fun updateHasLiveUnit(src: ScheduleSportItemViewData) {
        // hasLiveUnit is a constructor property, so changing it also changes equals and hashCode.
        // Only the live state is copied; every other field keeps its own value.
        hasLiveUnit = src.hasLiveUnit
    }
}
