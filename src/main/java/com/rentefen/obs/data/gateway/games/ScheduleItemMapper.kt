/*
 * Converts a schedule item response into a core ScheduleItem with the gateway's cache, then fills
 * a missing athlete list from its event units.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponse

class ScheduleItemMapper(
    private val gateway: GamesGatewayImpl
) : (ScheduleItemResponse) -> ScheduleItem {
    override fun invoke(it: ScheduleItemResponse): ScheduleItem {
        val coreModelCache = gateway.coreModelCache
        val scheduleItem = it.toCoreModel(coreModelCache)
        // Without explicit athletes, collect them from the competitors of all event units
        return if (scheduleItem.athletes != null) scheduleItem else {
            // Null competitor lists and null athletes add nothing, duplicates stay, and null
            // eventUnits leaves athletes null; units [A, null] and [B] give [A, B].
            val athletes = scheduleItem.eventUnits?.flatMap { it.competitors?.mapNotNull { it.athlete } ?: emptyList() }
            // The copy keeps every other field of the converted item unchanged.
            scheduleItem.copy(athletes = athletes)
        }
    }
}
