/*
 * Builds the home screen's video card list by merging a live stream of video sessions with VODs
 * loaded on demand, capped at HOME_VIDEO_WIDGET_COUNT entries. load() reads the hero widget config
 * and starts up to two concurrent VOD loads: the configured hero VODs and the latest VODs that
 * fill the remaining slots. It waits for both, then buildResult turns successful results into
 * cards stored in the shared videos list and publishes the hero ids. videosFlow combines the
 * mapped live sessions with heroSessionIds, so each emission of either re-runs mergeVideos.
 * mergeVideos reads the videos list that buildResult fills, so VOD cards appear in the flow only
 * after a successful load().
 */
package com.rentefen.obs.ui.screens.home

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODSortType
import com.rentefen.obs.core.model.widgets.VideoHeroWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.model.widgets.sessionIds
import com.rentefen.obs.core.model.widgets.vodIds
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.util.EnumMap

class HomeVideoWidgetLoaderImpl(
    private val getWidgetConfig: GetWidgetConfigUseCase,
    allLiveVideoSessions: ObserveVideoSessions,
    private val videoSessionsMapper: VideoWidgetMapper,
    private val loadVods: LoadVods,
    private val clearVodsCache: ApplyVodFilter,
    private val getFavoriteCountries: GetFavoriteCountries,
) : HomeRepository {

    /**
     * Kept after load() so buildResult can read the hero entries again when it publishes hero ids.
     */
    private var heroConfig: VideoHeroWidgetConfig? = null
    /**
     * Records the filter used for each source so reset() can clear caches for exactly those
     * filters; load() empties it first.
     */
    private val filtersByType = EnumMap<VodSource, VODFilter>(VodSource::class.java)
    /**
     * Pending loads keyed by source; each task writes its outcome into results before finishing,
     * and buildResult reads results after awaitAll.
     */
    private val loadTasks = EnumMap<VodSource, Deferred<Result<List<Any>>>>(VodSource::class.java)
    private val results = EnumMap<VodSource, Result<List<Any>>>(VodSource::class.java)

    private val videosFlow: Flow<List<VideoCardViewData>>
    /**
     * Starts as null, which makes mergeVideos produce no hero cards until load() publishes ids.
     */
    private val heroSessionIds = MutableStateFlow<List<VideoId>?>(null)

    init {
        val allLiveVideoSessionsFlow = allLiveVideoSessions(Unit)
        val allLiveVideoWidgetsFlow = allLiveVideoSessionsFlow.sessions()
        // Because heroSessionIds is a StateFlow with an initial value, the combined flow emits as
        // soon as the sessions flow emits its first list.
        val allLiveVideoWidgetsWithHeroFlow = combine(allLiveVideoWidgetsFlow, heroSessionIds) { videos, heroVideos ->
            mergeVideos(videos, heroVideos)
        }
        videosFlow = allLiveVideoWidgetsWithHeroFlow
    }

    override suspend fun load() = coroutineScope {
        filtersByType.clear()
        loadTasks.clear()
        results.clear()

        // as? yields null for any other config type, which skips hero handling and leaves
        // vodCountInHero at 0.
        heroConfig = getWidgetConfig(WidgetSlug.HOME_HERO_VIDEOS) as? VideoHeroWidgetConfig

        // Hero videos
        heroConfig?.let { heroConfig ->
            if (heroConfig.videos?.firstOrNull()?.videoSessionId != null) {
                heroSessionIds.value = heroConfig.videos?.sessionIds()?.map { VideoId(videoSessionId = it) } ?: listOf()
            }

            // The one-argument loadVods call is not made for an empty id list; maxCount matches
            // the id count so every configured VOD can be returned.
            heroConfig.videos?.vodIds()?.takeIf { it.isNotEmpty() }?.let { vodIds ->
                loadVods(
                    this, HomeVideoWidgetLoaderImpl.VodSource.CONFIG_VODS, VODFilter(
                        vodIds = vodIds, maxCount = vodIds.size, sortType = VODSortType.LATEST
                    )
                )
            }
        }

        // Remaining slots are filled with the latest VODs
        val vodCountInHero = heroConfig?.videos?.size ?: 0
        // The count includes session entries as well as VODs: 3 hero entries give maxVods = 12 - 3
        // = 9, and 12 or more entries skip the latest-VOD load entirely.
        val maxVods = HOME_VIDEO_WIDGET_COUNT - vodCountInHero
        if (maxVods > 0 ) {
            loadVods(
                this, HomeVideoWidgetLoaderImpl.VodSource.VODS, VODFilter(
                    excludedVodIds = heroConfig?.videos?.vodIds(), categories = heroConfig?.categories,
                    maxCount = maxVods, sortType = VODSortType.LATEST
                )
            )
        }

        // Returns at once when no task was started; an exception thrown by a task propagates out
        // of coroutineScope.
        loadTasks.values.awaitAll()
        return@coroutineScope buildResult()
    }

    override fun getVideos() = videosFlow

    override fun reset() {
        // Only filters recorded by the most recent load() are cleared.
        filtersByType.values.forEach { filter -> clearVodsCache(filter) }
    }

    private enum class VodSource {
        CONFIG_VODS,
        VODS
    }

    private suspend fun loadVods(
        scope: CoroutineScope,
        type: VodSource,
        filter: VODFilter
    ) {
        filtersByType[type] = filter
        // The one-argument loadVods call inside the lambda invokes the LoadVods use case, not this
        // method; a second load for the same source replaces the earlier entry.
        loadTasks[type] = scope.createLoadTaskAsync(type) {
            loadVods(filter)
        }
    }


    private suspend fun CoroutineScope.createLoadTaskAsync(
        key: VodSource,
        loadTask: suspend () -> Result<List<Any>>
    ): Deferred<Result<List<Any>>> = async {
        results[key] = loadTask()
        results[key]!!
    }

    //combineheroIds with loaded video sessions and vods
    private fun mergeVideos(videos: List<VideoCardViewData>, heroVideoIds: List<VideoId>?): List<VideoCardViewData> {
        // Working copies, so removing hero matches from the pools never alters the inputs.
        val list = mutableListOf<VideoCardViewData>()
        val videoSessionWidgetsPool = videos.toMutableList()
        val vodWidgetsPool = this.videos.toMutableList()

        val heroVideos = heroVideoIds?.let { heroVideos ->
            heroVideos.mapNotNull { videoId ->
                if (videoId.videoSessionId != null) {
                    // Removing the match from its pool stops it from appearing twice; a hero id
                    // with no matching card is dropped by mapNotNull.
                    videoSessionWidgetsPool.find { it.videoSessionId == videoId.videoSessionId }?.run { videoSessionWidgetsPool.remove(this) }
                    videos.find { it.videoSessionId == videoId.videoSessionId }
                } else if (videoId.vodId != null) {
                    vodWidgetsPool.find { it.vodId == videoId.vodId }?.run { vodWidgetsPool.remove(this) }
                    this.videos.find { it.vodId == videoId.vodId }
                } else {
                    null
                }
            }

        }

        list.addAll(heroVideos.orEmpty())
        list.addAll(videoSessionWidgetsPool)
        list.addAll(vodWidgetsPool)

        // With 2 hero cards, 5 sessions and 10 VODs the list holds 17 items, and the result keeps
        // the 2 hero cards, all 5 sessions and the first 5 VODs.
        return list.take(HOME_VIDEO_WIDGET_COUNT)
    }

    private data class VideoId(
        val videoSessionId: VideoSessionId? = null,
        val vodId: VodId? = null
    )

    /**
     * Written by buildResult and read by mergeVideos whenever the combined flow emits.
     */
    private val videos = mutableListOf<VideoCardViewData>()

    private fun buildResult(): Result<Unit> {
        videos.clear()

        /**
         * EnumMap iterates in enum order, so an error from CONFIG_VODS is reported ahead of one
         * from VODS. Returning early leaves videos empty and the hero ids unchanged.
         */
        val errorResult = results.values.firstOrNull {
            it is Result.Error
        }

        if (errorResult != null) {
            return errorResult as Result.Error
        }

        val vodHeroResult = results[HomeVideoWidgetLoaderImpl.VodSource.CONFIG_VODS]
        if (vodHeroResult is Result.Success) {
            @Suppress("UNCHECKED_CAST")
            val vods = (vodHeroResult.data as List<VOD>)
            vods.toVideoWidgets().let { videos.addAll(it) }
        }

        val vodResult = results[HomeVideoWidgetLoaderImpl.VodSource.VODS]
        if (vodResult is Result.Success) {
            @Suppress("UNCHECKED_CAST")
            val vods = (vodResult.data as List<VOD>)
            // Sorting by vodType is stable, so VODs that share a type keep the order in which they
            // were loaded.
            vods.sortedWith(VodTypeComparator()).toVideoWidgets().let { videos.addAll(it) }
        }

        /**
         * Set after videos is filled so the combine re-runs mergeVideos with the new VOD cards;
         * StateFlow emits only when the list differs from its current value. Entries without
         * either id are skipped.
         */
        this.heroSessionIds.value = heroConfig?.videos?.mapNotNull { config ->
            when {
                config.videoSessionId != null -> HomeVideoWidgetLoaderImpl.VideoId(videoSessionId = config.videoSessionId)
                config.vodId != null -> HomeVideoWidgetLoaderImpl.VideoId(vodId = config.vodId)
                else -> null
            }
        }.orEmpty()


        return Result.Success(Unit)
    }

    private class VodTypeComparator : Comparator<VOD> {
        override fun compare(p0: VOD, p1: VOD): Int = compareValues(p0.vodType, p1.vodType)
    }

    /**
     * Favorite countries are fetched again for each VOD being mapped.
     */
    private fun List<VOD>.toVideoWidgets() = map { vod -> videoSessionsMapper.buildVodItem(vod, showFavoriteIndicator = true,  favoriteCountryCodes = getFavoriteCountries(Unit)?.map { it.code } ?: emptyList()) }

    companion object {
        private const val HOME_VIDEO_WIDGET_COUNT = 12
    }

    private fun Flow<List<VideoSession>?>.sessions(): Flow<List<VideoCardViewData>> {
        // Favorite countries are re-read on every session emission, so a session's card reflects
        // the favorite list current at that emission.
        return SessionsFlow(this).map { sessions ->
            val countryCodes = getFavoriteCountries(Unit)?.map { it.code } ?: listOf()
            sessions.map { session -> videoSessionsMapper.buildFerItem(session, favoriteCountryCodes = countryCodes) }
        }
    }

    // Emits an empty list in place of a missing session list
    private class SessionsFlow(private val source: Flow<List<VideoSession>?>) :
        Flow<List<VideoSession>> {
        override suspend fun collect(collector: FlowCollector<List<VideoSession>>) {
            source.collect(SessionsFlowCollector(collector))
        }
    }

    private class SessionsFlowCollector(private val collector: FlowCollector<List<VideoSession>>) :
        FlowCollector<List<VideoSession>?> {
        /**
         * A null session list becomes an empty list, which lets the mapping in sessions() run
         * without null checks.
         */
        override suspend fun emit(value: List<VideoSession>?) {
            collector.emit(value.orEmpty())
        }

    }
}
