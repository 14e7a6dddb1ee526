/*
 * Holds the watch screen's video state and exposes it as LiveData: the three latest VODs, one VOD
 * list per fixed category, the mapped live sessions and the live-reload outcome. Load methods take
 * the caller's CoroutineScope and write results into the matching MutableLiveData from coroutines
 * launched there. Favorite country codes are read once at construction and passed to every mapper
 * call that takes them. The five categories are fixed when the object is built; loadAllVods starts
 * the latest load plus one load per category, and clearCaches passes each category filter to
 * ApplyVodFilter.
 */
package com.rentefen.obs.ui.screens.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.rentefen.obs.commonui.daytime.DayTimeWidget
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.commonui.util.TimeUtils
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODSortType
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.watch.watch_ondemand.VodListState
import com.rentefen.obs.widget_videos.model.LiveVideoViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoLoadState
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Date

class WatchViewModelHelper(
    private val getCurrentOlympicDate: GetOlympicDateUseCase,
    private val getOlympicTimeZone: GetOlympicTimeZoneUseCase,
    private val loadVods: LoadVods,
    private val clearVodsCache: ApplyVodFilter,
    private val videoSessionsMapper: VideoWidgetMapper,
    private val loadAllLiveVideoSessions: ReloadVideos,
    allLiveVideoSessions: ObserveVideoSessions,
    private val getTextContentById: GetLocalizedText,
    getFavoriteCountries: GetFavoriteCountries
) {

    /**
     * Pairs a category filter with its own LiveData, so each category list is observed and updated
     * separately from the others.
     */
    class VODCategory(
        val filter: VODFilter,
        val loadState: MutableLiveData<VodListState> = MutableLiveData()
    ) {
        companion object {
            fun createCategory(type: VODResourceTagValue): VODCategory {
                // Each category filter holds only its one tag and asks for at most 12 items,
                // newest first.
                val vodFilter = VODFilter(
                    categories = listOf(type),
                    maxCount = 12,
                    sortType = VODSortType.LATEST,
                )
                return VODCategory(vodFilter)
            }
        }

        /**
         * Equality also compares loadState, which LiveData compares by identity, so two categories
         * with the same filter but separate LiveData objects are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VODCategory) return false

            if (filter != other.filter) return false
            if (loadState != other.loadState) return false

            return true
        }

        /**
         * Combines the same two fields that equals compares, so equal categories hash alike.
         */
        override fun hashCode(): Int {
            var result = filter.hashCode()
            result = 31 * result + loadState.hashCode()
            return result
        }

        override fun toString(): String {
            return "VODCategory(filter=$filter, loadState=$loadState)"
        }
    }

    /**
     * Written only by loadLatestVods, which moves it to Loading and then to Loaded or Error.
     */
    private val mutableVods = MutableLiveData<UiState<List<VideoCardViewData>>>()
    val vods: LiveData<UiState<List<VideoCardViewData>>> = mutableVods

    // Null when no favorite countries are available; the mappers then get an empty list
    private val favoriteCountryCodes: List<String>? =
        getFavoriteCountries.invoke(Unit)?.map { it.code }

    /**
     * Maps every emission of the observed sessions into view items; a null emission stays null,
     * and the favorites list is the construction-time snapshot.
     */
    val liveSessions: LiveData<List<LiveVideoViewData>?> =
        allLiveVideoSessions.invoke(Unit).map { videoSessions ->
            videoSessions?.map { session ->
                videoSessionsMapper.buildSessionItem(
                    videoSession = session,
                    favoriteCountryCodes = favoriteCountryCodes.orEmpty(),
                )
            }
        }.asLiveData()

    /**
     * Set by loadAllLiveVideoSessions only.
     */
    private val mutableLiveState = MutableLiveData<VideoLoadState>()
    val liveState: LiveData<VideoLoadState> = mutableLiveState

    /**
     * Only these five keys exist; getVodCategoryState and loadVodsForCategory throw
     * IllegalArgumentException for any other tag.
     */
    private val vodCategories: HashMap<VODResourceTagValue, VODCategory> = hashMapOf(
        VODResourceTagValue.HIGHLIGHT to VODCategory.createCategory(VODResourceTagValue.HIGHLIGHT),
        VODResourceTagValue.FEATURE to VODCategory.createCategory(VODResourceTagValue.FEATURE),
        VODResourceTagValue.INTERVIEW to VODCategory.createCategory(VODResourceTagValue.INTERVIEW),
        VODResourceTagValue.FULL_EVENT_REPLAY to VODCategory.createCategory(VODResourceTagValue.FULL_EVENT_REPLAY),
        VODResourceTagValue.OPENING_CEREMONY to VODCategory.createCategory(VODResourceTagValue.OPENING_CEREMONY),
    )

    /**
     * Passes each category filter to ApplyVodFilter; the three-item filter built in loadLatestVods
     * is not passed, and no LiveData value is changed.
     */
    fun clearCaches() {
        vodCategories.forEach {
            clearVodsCache.invoke(it.value.filter)
        }
    }

    /**
     * Day fields are set only when an Olympic date is known, and the time and time zone fields
     * only when includeTimeZone is true. For example, with day 5 and includeTimeZone false the
     * result holds "general/olympicDayIndex" and ("dayIndex", "5"), with the other three null.
     */
    fun buildDayTimeWidget(includeTimeZone: Boolean): DayTimeWidget.DayTimeWidgetViewData {
        val olympicDate = getCurrentOlympicDate(Unit)
        val currOlympicTimeZone = getOlympicTimeZone(Unit)
        val day = olympicDate?.day
        val timeOfDay = TimeUtils.getTimeOfDay()

        val dayKey = day?.let { "general/olympicDayIndex" }
        val dayValue = day?.let { "dayIndex" to day.toString() }
        val timeKey = if (includeTimeZone) timeOfDay.contentId else null
        val timeValue = if (includeTimeZone) {
            "time" to FormatUtil.formatDate(
                Date().convertTimeZone(currOlympicTimeZone.timezone),
                FormatUtil.FormatType.TIME
            )
        } else null

        // The zone name, with its prefix removed by TimeUtils, is looked up as localized text
        // under the "timezone/" content id.
        val timeZoneValue = if (includeTimeZone) {
            "timeZone" to getTextContentById(
                ContentParams("timezone/" + TimeUtils.stripTimeZonePrefix(currOlympicTimeZone.name))
            )
        } else null
        return DayTimeWidget.DayTimeWidgetViewData(
            dayKey,
            dayValue,
            timeKey,
            timeValue,
            timeZoneValue
        )
    }

    fun getVodCategoryState(key: VODResourceTagValue): LiveData<VodListState> {
        // Returns the category's own MutableLiveData typed as read-only, so observers follow every
        // later load of that category.
        return vodCategories[key]?.loadState
            ?: throw IllegalArgumentException("No map entry found for resource type $key")
    }

    fun loadAllLiveVideoSessions(scope: CoroutineScope) {
        // Set before launching, so observers see Loading as soon as the call returns.
        mutableLiveState.value = (VideoLoadState.Loading)
        scope.launch {
            // Success becomes Empty and carries no session data; Error carries its error, and any
            // other result is reported as Loading.
            mutableLiveState.value = loadAllLiveVideoSessions.invoke(Unit).let {
                when (it) {
                    is Result.Error -> VideoLoadState.Failed(it.error)
                    is Result.Success -> VideoLoadState.Empty
                    else -> VideoLoadState.Loading
                }
            }
        }
    }

    fun loadLatestVods(scope: CoroutineScope) {
        scope.launch {
            // Unlike liveState, Loading is set inside the coroutine, so it appears only once the
            // coroutine runs.
            mutableVods.value = UiState.Loading
            // No category is given, so this asks for the three newest VODs across all categories.
            val vodFilter = VODFilter(maxCount = 3, sortType = VODSortType.LATEST)

            val result = loadVods(vodFilter)
            // Latest items are built with their tag shown, marked not live, and with the favorite
            // codes.
            mutableVods.value = when (result) {
                is Result.Loading -> UiState.Loading
                is Result.Success -> UiState.Loaded(
                    result.data.map { vod ->
                        videoSessionsMapper.buildVodItem(
                            vod = vod,
                            showTag = true,
                            favoriteCountryCodes = favoriteCountryCodes.orEmpty(),
                            isLive = false
                        )
                    }
                )

                is Result.Error -> UiState.Error(result.error)
            }
        }
    }

    fun loadAllVods(scope: CoroutineScope) {
        // Starts six independent coroutines, one here and one per category; no completion order
        // between them is guaranteed.
        loadLatestVods(scope)
        vodCategories.keys.forEach {
            loadVodsForCategory(scope, it)
        }
    }

    fun loadVodsForCategory(scope: CoroutineScope, type: VODResourceTagValue) {
        // An unknown type throws at once in the caller, before any coroutine is launched.
        vodCategories[type]?.let { category ->
            scope.launch {
                // Resets to Idle at the start of every load, so a previous Loaded or Failed state
                // is replaced while reloading.
                category.loadState.value = VodListState.Idle
                when (val vodList = loadVods(category.filter)) {
                    is Result.Loading -> {
                        category.loadState.value = (VodListState.Idle)
                    }

                    is Result.Success -> {
                        category.loadState.value =
                            VodListState.Loaded(vodList.data.map {
                                // Only the vod is passed, so the mapper's own defaults decide the
                                // tag, live flag and favorites for category items.
                                videoSessionsMapper.buildVodItem(
                                    vod = it,
                                )
                            })
                    }

                    is Result.Error -> {
                        category.loadState.value = VodListState.Failed(vodList.error)
                    }
                }
            }
        } ?: throw IllegalArgumentException("No map entry found for resource type $type")
    }
}
