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
    fun setTimeZone(timeZoneOption: TimeZoneOption)
    /**
     * Synchronous getter and setter; neither suspends.
     */
    fun getTimeZoneOption(): TimeZoneOption

    // --- Schedule Items ---
    suspend fun fetchScheduleItems(
        filter: ScheduleItemFilter?,
        fetchNewData: Boolean
    ): Result<List<ScheduleItem>>

    // --- Video Sessions ---
    fun observeScheduleStatusUpdates(): Flow<List<ScheduleItemStatusUpdate>>
    /**
     * Emits nullable lists, unlike observeScheduleStatusUpdates, so collectors must handle a null
     * emission.
     */
    fun observeSessionStatusUpdates(): Flow<List<VideoSessionStatusUpdate>?>

    /**
     * No fetchNewData flag here, unlike fetchSessions below; both may succeed with a null list.
     */
    suspend fun loadSessions(
        filter: ScheduleSessionFilter?,
    ): Result<List<VideoSession>?>

    suspend fun fetchSessions(
        filter: ScheduleSessionFilter?,
        fetchNewData: Boolean
    ): Result<List<VideoSession>?>

    // --- Session Selection ---
    fun isSessionSelected(sessionId: String): Boolean
    /**
     * The new status is a plain String, not a typed value, as in updateScheduleStatus below.
     */
    suspend fun updateSessionStatus(sessionId: String,  newSessionStatus: String)

    fun clearSchedule()

    // --- Session Watched/Reminder ---
    suspend fun markSessionsWatched(
        sessionIds: List<VideoSessionId?>
    ): Result<Unit>

    /**
     * markSessionsWatched above accepts a list that may contain null ids.
     */
    fun isSessionReminderSet(sessionId: String): Boolean
    suspend fun updateScheduleStatus(sessionId: String, newStatus: String)
}
