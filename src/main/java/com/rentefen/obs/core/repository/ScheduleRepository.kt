package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemFilter
import com.rentefen.obs.core.model.schedule.ScheduleItemStatusUpdate
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoSessionStatusUpdate
import kotlinx.coroutines.flow.Flow

interface ScheduleRepository {

    // --- Time Zone ---
    /**
     * Synchronous getter and setter; neither suspends.
     */
    var timeZoneOption: TimeZoneOption

    // --- Schedule Items ---
    suspend fun getScheduleItems(
        filter: ScheduleItemFilter,
        forceApi: Boolean
    ): Result<List<ScheduleItem>>

    // --- Video Sessions ---
    fun observeScheduleStatusUpdates(): Flow<List<ScheduleItemStatusUpdate>>
    fun observeSessionStatusUpdates(): Flow<List<VideoSessionStatusUpdate>>

    /**
     * No forceApi flag here, unlike getScheduleSessions below.
     */
    suspend fun loadFieldsOfPlay(
        filter: ScheduleSessionFilter,
    ): Result<List<VideoSession>>

    suspend fun getScheduleSessions(
        filter: ScheduleSessionFilter,
        forceApi: Boolean
    ): Result<List<VideoSession>>

    // --- Session Selection ---
    fun isSessionSelected(sessionId: String): Boolean
    /**
     * The new status is a plain String, not a typed value, as in updateScheduleStatus below; it
     * is null when the event carried none.
     */
    suspend fun updateSessionStatus(sessionId: String,  newSessionStatus: String?)

    fun clearSchedule()

    // --- Session Watched/Reminder ---
    suspend fun refreshScheduleSessions(
        sessionIds: List<VideoSessionId>
    ): Result<Unit>

    fun isSessionReminderSet(sessionId: String): Boolean
    suspend fun updateScheduleStatus(sessionId: String, newStatus: String?)
}
