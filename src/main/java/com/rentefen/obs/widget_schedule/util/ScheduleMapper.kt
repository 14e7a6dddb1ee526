/*
 * Turns schedule domain data (key dates, video sessions, schedule items, status updates) into the
 * flat view-data lists the schedule widget renders. The two list mappers work in stages: they
 * bucket the input, order the buckets and flatten them into headers followed by rows. Favorite
 * country codes are read once per call, and text is ordered with the injected multi-language sort
 * helper so titles follow locale rules. Times are formatted in the caller's time zone, and a
 * placeholder text is used when a time is missing. Status updates map one-to-one into partial view
 * data.
 */
package com.rentefen.obs.widget_schedule.util

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.competitors.model.CompetitorWidgetMapper
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.general.SpecialSportIds
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.schedule.EndOrStartType
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemStatusUpdate
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoSessionStatusUpdate
import com.rentefen.obs.core.usecase.appsettings.IsFeatureEnabledUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.widget_schedule.data.model.EmptySessionItemViewData
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.data.model.ScheduleTimeViewData
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.data.model.viewstates.ScheduleSportItemViewData
import com.rentefen.obs.widget_schedule.ui.keydates.HeaderViewData
import com.rentefen.obs.widget_schedule.ui.keydates.KeyDateItemViewData
import com.rentefen.obs.widget_schedule.ui.keydates.ViewData

import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleMapper(
    private val getFavoriteCountries: GetFavoriteCountries,
    private val isPhaseBasedSport: IsFeatureEnabledUseCase,
    private val multiLanguageSortHelper: MultiLanguageSortHelper,
    private val getTextContentById: GetLocalizedText,
) {
    /**
     * Switches to the Default dispatcher because grouping, sorting and formatting run over the
     * whole key-date list. The result is, per category, one header followed by that category's key
     * dates.
     */
    public suspend fun mapScheduleKeyDates(keyDates: List<KeyDate>, timeZone: TimeZone): List<ViewData> =
        withContext(Dispatchers.Default) {
            buildList {
                // groupBy keeps categories in first-seen order, so headers appear in input order
                // rather than alphabetically. Key dates with a null category all share the
                // "Unknown category" header.
                keyDates.groupBy { it.category }
                    .forEach { (category, slot) ->
                        val header = HeaderViewData(category ?: "Unknown category")
                        add(header)
                        // Within a category, rows are ordered by start date; sortedBy places null
                        // starts first.
                        val item = slot.sortedBy { it.start }.map { keyDate ->
                            val title = keyDate.title ?: "Unknown title"
                            // Prefers the location name and falls back to the venue name before
                            // the placeholder text.
                            val location = keyDate.location?.name ?: keyDate.venue?.name ?: "Unknown location"
                            val timeViewState = ScheduleTimeViewData(
                                keyDate.start.formatTime(timeZone),
                                keyDate.end.formatTime(timeZone),
                            )
                            KeyDateItemViewData(title, location, timeViewState)
                        }
                        addAll(item)
                    }
            }
        }

    /**
     * Builds the session list shown for a day. Each session becomes a session header followed by
     * its schedule rows, or by one empty-session row when it has none. Sessions are grouped by
     * their super session, the groups are ordered by their earliest broadcast start, and sessions
     * inside a group are ordered by start time and then title.
     */
    fun mapScheduleItems(
        scheduleItems: List<ScheduleItem>,
        emptyScheduleSessions: List<VideoSession>,
        sportId: SportId?,
        isPhaseBasedSportFlag: Boolean,
        timeZone: TimeZone,
        isDebug: Boolean,
    ): List<OptionalIndexedItem> {
        // Empty sessions are seeded first, so a session with no schedule items still gets an entry
        // with an empty list. Items whose scheduleSession is null are dropped. buildMap keeps
        // insertion order, which acts as the tie-break order for the stable sorts below.
        val scheduleSessions = buildMap<VideoSession, MutableList<ScheduleItem>> {
            emptyScheduleSessions.forEach { session ->
                if (get(session) == null) put(session, mutableListOf())
            }
            scheduleItems.forEach { scheduleItem ->
                val scheduleSession = scheduleItem.scheduleSession ?: return@forEach
                if (get(scheduleSession) == null) put(scheduleSession, mutableListOf())
                get(scheduleSession)?.add(scheduleItem)
            }
        }
        // Counts, per super session, how many child sessions have fields of play. Sessions without
        // fields of play or without a super session are not counted. A count above one later makes
        // each child show its field-of-play name.
        val amountOfSiblingSessionsByParent = buildMap<VideoSessionId, Int> {
            for (scheduleSession in scheduleSessions.keys) {
                if (scheduleSession.hasFieldsOfPlay) {
                    val superSession = scheduleSession.superSession ?: continue
                    if (get(superSession) == null) put(superSession, 0)
                    put(superSession, get(superSession)!! + 1)
                }
            }
        }

        // A null favorites result is treated as no favorites.
        val favoriteCountryCodes = getFavoriteCountries(Unit)?.map { it.code } ?: emptyList()

        // Groups by superSession, so all sessions without one form a single group under the null
        // key. Groups are compared by the broadcastStart of their earliest session. A null start
        // is treated as time 0 when picking that session, and compareValues sorts a null start
        // before any date.
        val foldedSessions = scheduleSessions.entries
            .groupBy { entry ->
                val scheduleSession = entry.key
                scheduleSession.superSession
            }.toList()
            .sortedWith { (_, slot1), (_, slot2) ->
                compareValues(
                    slot1.map { it.key }.minByOrNull { it.broadcastStart?.time ?: 0 }?.broadcastStart,
                    slot2.map { it.key }.minByOrNull { it.broadcastStart?.time ?: 0 }?.broadcastStart,
                )
            }
            .toMap()

        // Orders sessions inside a group by broadcastStart. A tie falls back to the locale
        // collator on the title in the loop below.
        val comparator = compareBy<Map.Entry<VideoSession, MutableList<ScheduleItem>>> { it.key.broadcastStart }

        val collator = multiLanguageSortHelper.collator
        // Flattens the ordered groups back into one list of session entries while keeping the
        // group order.
        val sortedSessions = buildList {
            for (folderedSession in foldedSessions.values) {
                val sortedFolder = folderedSession.sortedWith { pair1, pair2 ->
                    val comparedResult = comparator.compare(pair1, pair2)
                    when (comparedResult) {
                        0 -> collator.compare(pair1.key.title, pair2.key.title)
                        else -> comparedResult
                    }
                }
                addAll(sortedFolder)
            }
        }

        return buildList {
            for ((session, items) in sortedSessions) {
                // Sessions without a super session, or whose parent has no counted children, get
                // null here and never show the field-of-play name.
                val amountOfSiblings = session.superSession?.let { amountOfSiblingSessionsByParent[it] }
                val shouldShowSessionName = amountOfSiblings != null && amountOfSiblings > 1
                addAll(
                    buildScheduleItems(
                        session = session,
                        items = items,
                        sportId = sportId,
                        favoriteCountryCodes = favoriteCountryCodes,
                        isPhaseBasedSport = isPhaseBasedSportFlag,
                        isPartOfMultipleSession = shouldShowSessionName,
                        timeZone = timeZone,
                        isDebug = isDebug,
                    )
                )
            }
        }
    }

    /**
     * Converts a live/scheduled status push into a session row update keyed by session id.
     */
    public fun mapSessionStatus(sessionStatusUpdate: VideoSessionStatusUpdate): SessionItemViewData =
        SessionItemViewData(
            videoSessionId = sessionStatusUpdate.id,
            isLive = sessionStatusUpdate.isLive,
            isScheduled = sessionStatusUpdate.isScheduled,
        )

    /**
     * Converts a schedule item status push into a row update keyed by item id.
     */
    public fun mapStatusUpdate(statusUpdate: ScheduleItemStatusUpdate): ScheduleItemViewData =
        ScheduleItemViewData(
            scheduleItemId = statusUpdate.id,
            status = statusUpdate.status,
        )

    /**
     * Builds the sport filter list: one entry per sport, sorted by name with the locale-aware
     * comparator. A key-dates entry is then put first, ceremonies next, and victory ceremonies
     * last. Null sessions are skipped.
     */
    public fun mapSportGroups(videoSessions: List<VideoSession?>, keyDates: List<KeyDate>?): List<ScheduleSportItemViewData> {
        val favoriteCountryCodes = getFavoriteCountries(Unit)?.map { it.code } ?: emptyList()

        val ceremonySessions = ArrayList<VideoSession>()
        val victoryCeremonySessions = ArrayList<VideoSession>()
        val optionalSportItemsForSessions = buildMap<SportId, MutableList<VideoSession>> {
            for (videoSession in videoSessions) {
                videoSession ?: continue

                // Ceremony and victory-ceremony sessions are collected here as well as grouped
                // under their sport below when they have one, so they can be counted in both
                // places.
                if (videoSession.isCeremony) ceremonySessions.add(videoSession)
                if (videoSession.isVictoryCeremony) victoryCeremonySessions.add(videoSession)

                // Sessions without a sport id still count toward the ceremony lists but get no
                // sport entry.
                val sportId = videoSession.sport?.id ?: continue
                if (get(sportId) == null) put(sportId, mutableListOf())
                get(sportId)?.add(videoSession)
            }
        }

        val sportItems = buildList<ScheduleSportItemViewData> {
            for ((_, sportSessions) in optionalSportItemsForSessions) {
                // The first session's sport supplies the id, name and code for the whole group.
                val mostRelevantSportData = sportSessions.firstOrNull()?.sport ?: continue

                // The flag the feature use case returns for this sport code decides how each
                // session counts its available items.
                val useInterfaceLanguage = isPhaseBasedSport(mostRelevantSportData.code)

                val sportId = mostRelevantSportData.id
                val name = mostRelevantSportData.name
                val itemCount = sportSessions.sumOf { it.availableItemCount(useInterfaceLanguage) }
                val sessionIds = sportSessions.map { it.id }
                val isLiveItemGroup = sportSessions.any { it.isLive }
                val hasAwardIndicator = sportSessions.any { it.hasAwardIndicator }
                // Collects, across all sessions of the sport, only the countries that are among
                // the user's favorites. Duplicates are removed with toSet before the codes are
                // sorted.
                val sportCountries = buildList {
                    sportSessions.forEach { session ->
                        val countriesFromSession = session.countries
                            ?.filter { country -> favoriteCountryCodes.contains(country.code) }
                            ?: emptyList()
                        addAll(countriesFromSession)
                    }
                }
                add(ScheduleSportItemViewData(
                    sportId = sportId,
                    name = name,
                    hasMedalEvent = hasAwardIndicator,
                    hasLiveUnit = isLiveItemGroup,
                    eventCount = itemCount,
                    favoriteCountryCodes = sportCountries.toSet().map { it.code }.sorted(),
                    sessionIds = sessionIds,
                ))
            }
        }.sortedWith(multiLanguageSortHelper.comparatorFor(propertySelector = { it.name })).toMutableList()

        // Inserted at index 0 ahead of the alphabetical sport entries. The key-dates insertion
        // below also uses index 0, so ceremonies end up second whenever key dates exist.
        if (ceremonySessions.isNotEmpty()) {
            sportItems.add(
                0, ScheduleSportItemViewData(
                    sportId = SpecialSportIds.CEREMONIES.sportId,
                    name = getTextContentById(ContentParams(SpecialSportIds.CEREMONIES.contentId)),
                    hasLiveUnit = ceremonySessions.any { it.isLive },
                    eventCount = ceremonySessions.size,
                    sessionIds = ceremonySessions.map { it.id },
                )
            )
        }
        // Appended, so victory ceremonies always come after every sport entry.
        if (victoryCeremonySessions.isNotEmpty()) {
            sportItems.add(
                ScheduleSportItemViewData(
                    sportId = SpecialSportIds.VICTORY_CEREMONIES.sportId,
                    name = getTextContentById(ContentParams(SpecialSportIds.VICTORY_CEREMONIES.contentId)),
                    hasLiveUnit = victoryCeremonySessions.any { it.isLive },
                    eventCount = victoryCeremonySessions.size,
                    sessionIds = victoryCeremonySessions.map { it.id },
                )
            )
        }
        // Added last at index 0, so key dates are always first. The entry carries no session ids
        // because key dates are not sessions.
        if (!keyDates.isNullOrEmpty()) {
            sportItems.add(
                0, ScheduleSportItemViewData(
                    sportId = SpecialSportIds.KEY_DATES.sportId,
                    name = getTextContentById(ContentParams(SpecialSportIds.KEY_DATES.contentId)),
                    eventCount = keyDates.size,
                    sessionIds = emptyList(),
                )
            )
        }

        return sportItems
    }

    /**
     * Produces the rows for one session: a SessionItemViewData header, then either a single
     * empty-session placeholder or one row per item. When the flag is set, items with several
     * phases or event units are split into one row per phase or unit.
     */
    private fun buildScheduleItems(
        session: VideoSession,
        items: List<ScheduleItem>,
        sportId: SportId?,
        favoriteCountryCodes: List<String>,
        isPhaseBasedSport: Boolean,
        isPartOfMultipleSession: Boolean,
        timeZone: TimeZone,
        isDebug: Boolean,
    ): List<OptionalIndexedItem> {
        val itemList = mutableListOf<OptionalIndexedItem>()
        // The field-of-play name is shown only when the parent has more than one child session
        // with fields of play; otherwise it is null.
        val fieldOfPlayTitle = if (isPartOfMultipleSession) session.fieldsOfPlay?.firstOrNull()?.name else null
        itemList += SessionItemViewData(
            videoSessionId = session.id,
            fieldOfPlay = fieldOfPlayTitle,
            title = if (isDebug) "${session.title} [${session.status}]" else session.title,
            isLive = session.isLive,
            isScheduled = session.status == VideoStatus.SCHEDULED,
            isFinished = session.status == VideoStatus.FINISHED,
            hasSessionStream = session.hasStream,
            startTime = session.broadcastStart.formatTime(timeZone),
            endTime = session.broadcastEnd.formatTime(timeZone),
            sessionCode = session.code,
            startTimeMs = session.broadcastStart?.time ?: 0,
            endTimeMs = session.broadcastEnd?.time ?: 0,
            showReplayWhenFinished = session.isCeremony || session.isVictoryCeremony,
        )

        // A session with no items still gets a placeholder row carrying its broadcast time range.
        if (items.isEmpty()) {
            val emptyItem = EmptySessionItemViewData(
                videoSessionId = session.id,
                scheduleTimeViewData = ScheduleTimeViewData(
                    startTime = session.broadcastStart.formatTime(timeZone),
                    endTime = session.broadcastEnd.formatTime(timeZone)
                )
            )
            itemList.add(emptyItem)
            return itemList
        }

        // Items are first ordered so that an item follows its preceding sibling, and only then
        // split, so split copies stay together in phase or unit title order.
        items
            .sortedWith(PrecedingSiblingComparator())
            .flatMap { scheduleItem -> scheduleItem.splitItemByPhaseOrUnit(isPhaseBasedSport) }
            .forEach { scheduleItem ->
                val scheduleItemPhase = scheduleItem.phases?.getOrNull(0)
                val eventUnitTypeUnitGroup = scheduleItem.eventUnits?.getOrNull(0)
                val competitorData = CompetitorWidgetMapper.buildViewData(scheduleItem.athletes, checkForTeams = true, highlightFamilyName = true)

                val eventName = scheduleItem.eventName ?: ""
                // The label comes from the phase title when phase-based, otherwise from the event
                // unit title, and falls back to the item title and then to empty.
                val itemLabel = (if (isPhaseBasedSport) scheduleItemPhase?.title else eventUnitTypeUnitGroup?.title)
                    ?: scheduleItem.title
                    ?: ""
                // The event name is prefixed unless the label already contains it. For example,
                // eventName "Men's 100m" with label "Final" gives "Men's 100m Final", while the
                // label "Men's 100m Final" is kept as is. An empty event name is contained in
                // every label, so the label is used alone.
                val itemTitle =
                    if (itemLabel.contains(eventName)) itemLabel else "$eventName $itemLabel"

                // The highlight video comes from the phase or event unit matching the mode and
                // falls back to the session's highlight.
                val eventsVideoUrlText =
                    (if (isPhaseBasedSport) scheduleItemPhase?.highlightVod?.id else eventUnitTypeUnitGroup?.highlightVod?.id)
                        ?: session.highlightVod?.id

                val item = ScheduleItemViewData(
                    videoSessionId = session.id,
                    eventId = eventUnitTypeUnitGroup?.id,
                    phaseId = scheduleItemPhase?.id,
                    eventCode = scheduleItem.eventCode,
                    scheduleItemId = scheduleItem.id,
                    itemTitle = itemTitle,
                    status = scheduleItem.status,
                    isMedalEvent = scheduleItem.isMedalEvent,
                    countryCodes = competitorData.countryCodes,
                    favoritesCountryCodes = favoriteCountryCodes,
                    competitorViewMode = competitorData.viewMode,
                    startTimeMs = scheduleItem.start?.time ?: 0,
                    endTimeMs = scheduleItem.end?.time ?: 0,
                    competitorsViewData = competitorData.viewData,
                    sportId = sportId,
                    highlightVodId = eventsVideoUrlText,
                    scheduleItemType = scheduleItem.scheduleItemType,
                    hasSessionStream = session.hasStream,
                    showStatusString = isDebug,
                    scheduleTimeViewData = ScheduleTimeViewData(
                        startTime = scheduleItem.start.formatTime(timeZone),
                        endTime = scheduleItem.end.formatTime(timeZone),
                        hideStartTime = scheduleItem.hideStartDate,
                        hideEndTime = scheduleItem.hideEndDate,
                        showToFollowLabel = scheduleItem.startType == EndOrStartType.ESTIMATED && scheduleItem.precedingSibling != null
                    ),
                    raceDataOnly = session.raceDataOnly,
                )
                itemList.add(item)
            }

        return itemList
    }

    /**
     * A null date renders as FormatUtil.noTimeText. Otherwise the date is converted to the given
     * zone and formatted as a time.
     */
    private fun Date?.formatTime(timeZone: TimeZone) =
        this?.let { FormatUtil.formatDate(it.convertTimeZone(timeZone), FormatUtil.FormatType.TIME) } ?: FormatUtil.noTimeText

    /**
     * For example, a phase-based item with three phases becomes three copies, each holding one
     * phase, sorted by phase title. The non-phase-based path does the same with event units. Items
     * with zero or one entry are returned unchanged.
     */
    private fun ScheduleItem.splitItemByPhaseOrUnit(isPhaseBased: Boolean): List<ScheduleItem> =
        if (isPhaseBased && (phases?.size ?: 0) > 1)
            phases
                ?.map { copy(phases = listOf(it)) }
                ?.sortedWith(multiLanguageSortHelper.comparatorFor { it.phases?.firstOrNull()?.title })
                ?: listOf(this)
        else if (isPhaseBased.not() && (eventUnits?.size ?: 0) > 1) {
            eventUnits
                ?.map { copy(eventUnits = listOf(it)) }
                ?.sortedWith(multiLanguageSortHelper.comparatorFor { it.eventUnits?.firstOrNull()?.title })
                ?: listOf(this)
        } else {
            listOf(this)
        }

    /**
     * Puts an item directly after the item named as its preceding sibling. Otherwise it orders by
     * start time and, when a start is missing or the starts are equal, by order. For example,
     * equal starts with orders 2 and 5 give -3, so the first item goes first. If either order is
     * also missing, the result is 0 and the stable sort keeps input order.
     */
    private class PrecedingSiblingComparator : Comparator<ScheduleItem> {
        override fun compare(o1: ScheduleItem, o2: ScheduleItem): Int {
            // o1 follows o2, so o1 sorts after it.
            if (o1.precedingSibling?.id == o2.id) return 1
            if (o2.precedingSibling?.id == o1.id) return -1
            val start1 = o1.start
            val start2 = o2.start
            // Null means the start times cannot decide, either because one is missing or because
            // they are equal, and the order field is used instead.
            val result1 = if (start1 == null || start2 == null) null
            else {
                (start1.time - start2.time)
                    .takeIf { it != 0L }
            }

            val order1 = o1.order
            val order2 = o2.order
            return result1?.toInt() ?: if (order1 != null && order2 != null) order1.toInt() - order2.toInt() else 0
        }
    }

}
