/*
 * Checks the watch screens' shared WatchViewModelHelper against a fake VodRepository whose replies
 * the test steers through its own fields. Live sessions flow through a MutableStateFlow that
 * starts null and is filled only when a live load succeeds, so the overview's count goes from null
 * to one. Switching liveLoad to an error and reloading then drives the helper's live state to
 * Failed. For on-demand, every loadVODs call is recorded in asked and answered with as many videos
 * as the filter's maxCount, which lets the test read the requested sizes off the result lists and
 * count the requests.
 */
package com.rentefen.obs.ui

import android.os.Looper
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODSortType
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.watch.WatchViewModelHelper
import com.rentefen.obs.ui.screens.watch.overview.WatchOverviewViewModel
import com.rentefen.obs.ui.screens.watch.watch_ondemand.VodListState
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoLoadState
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Watch live (job 28) and on demand by type (job 29): the live sessions and the video lists the
 * watch screens show, through the helper their view models share and the app's video use cases.
 */
@RunWith(RobolectricTestRunner::class)
class WatchTest {

    /**
     * Null means no sessions loaded yet, distinct from an empty list; it is why the overview's
     * first count is null.
     */
    private val sessions = MutableStateFlow<List<VideoSession>?>(null)
    /**
     * Read on each live-load call, so changing it between calls changes the next reply.
     */
    private var liveLoad: Result<Unit> = Result.Success(Unit)
    /**
     * Every filter passed to loadVODs, in call order.
     */
    private val asked = mutableListOf<VODFilter>()
    /**
     * The handler answers by member name; any member not listed returns Unit.
     */
    private val vods = fake<VodRepository> { name, args ->
        when (name) {
            "observeVodSessions" -> sessions
            "loadAllLiveSesions" -> liveLoad.also { if (it is Result.Success) sessions.value = listOf(judoFinal) }
            "loadVODs" -> (args[0] as VODFilter).let { filter ->
                asked += filter
                // A null maxCount gives an empty list; otherwise ids and titles count from 0, so a
                // limit of 12 yields Video 0 to Video 11.
                Result.Success(List(filter.maxCount ?: 0) { VOD(VodId("v-$it"), title = "Video $it") })
            }
            else -> Unit
        }
    }.instance
    /**
     * Declared after vods, yet the handler reads it only when a live load runs, after
     * construction, so it is already initialized.
     */
    private val judoFinal = VideoSession(
        VideoSessionId("s-5"), status = VideoStatus.LIVE, title = "Judo final", sport = Sport(name = "Judo")
    )
    /**
     * translate echoes its key; every other locale call returns null.
     */
    private val texts = GetLocalizedText(fake<LocaleRepository> { name, args -> if (name == "translate") args[0] else null }.instance)
    /**
     * The Olympic date fake returns null and the time zone is fixed to Tokyo; JUnit builds a new
     * test instance per test, so each test gets a fresh helper and fresh fake state.
     */
    private val helper = WatchViewModelHelper(
        GetOlympicDateUseCase(fake<AppConfigRepository> { _, _ -> null }.instance),
        GetOlympicTimeZoneUseCase(fake<AppConfigRepository> { _, _ -> OlympicTimeZone(TimeZone.getTimeZone("Asia/Tokyo"), "Asia/Tokyo") }.instance),
        LoadVods(vods), ApplyVodFilter(vods),
        VideoWidgetMapper(texts, RuntimeEnvironment.getApplication(), fake<ImageUrlTransformer> { _, _ -> "" }.instance),
        ReloadVideos(vods), ObserveVideoSessions(vods), texts,
        GetFavoriteCountries(fake<CountryRepository> { _, _ -> emptyList<Any>() }.instance, fake<FavoriteRepository> { _, _ -> emptyList<Any>() }.instance)
    )
    /**
     * Work on Dispatchers.Main runs on Robolectric's main looper, so it progresses only when the
     * test idles it.
     */
    private val main = CoroutineScope(Dispatchers.Main)

    @get:Rule
    val locale = LocaleRule()

    @Test
    fun liveSessionsAreLoadedOnceTheTabAsksAndCountedOnIt() {
        val overview = WatchOverviewViewModel(helper)
        val counts = mutableListOf<Int?>()
        // observeForever records every value, including the initial null, so the whole sequence
        // can be compared.
        overview.videoCount.observeForever { counts += it }
        val live = mutableListOf<List<String>?>()
        helper.liveSessions.observeForever { list -> live += list?.map { it.eventName.orEmpty() } }
        // Runs every queued main-thread task: the live load, the session flow update and the
        // recount.
        shadowOf(Looper.getMainLooper()).idle()

        // No list yet: the tab asks for the live sessions, then counts them
        assertEquals(listOf(null, 1), counts)
        // The session's title is what the helper exposes as its event name.
        assertEquals(listOf("Judo final"), live.last())
        assertEquals(VideoLoadState.Empty, helper.liveState.value)

        // The next live load fails; sessions keep their earlier value, because the handler sets
        // them only on Success.
        liveLoad = Result.Error(DomainError.UnknownData())
        overview.reload()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the class is compared, so whatever Failed carries does not matter.
        assertEquals(VideoLoadState.Failed::class, helper.liveState.value!!::class)
    }

    @Test
    fun onDemandShowsTheLatestThreeAndTwelveOfEachType() {
        // loadAllVods launches on the main scope; none of its requests has run until the looper
        // idles.
        helper.loadAllVods(main)
        shadowOf(Looper.getMainLooper()).idle()

        // Three videos means the helper asked for maxCount 3, since the fake returns exactly that
        // many.
        val latest = helper.vods.value as UiState.Loaded
        assertEquals(3, latest.data.size)
        val highlights = helper.getVodCategoryState(VODResourceTagValue.HIGHLIGHT).value as VodListState.Loaded
        // Twelve likewise comes from the highlight request's maxCount.
        assertEquals(12, highlights.vods.size)
        assertEquals("Video 0", (highlights.vods.first() as VideoCardViewData).title)
        assertEquals(
            VODFilter(categories = listOf(VODResourceTagValue.HIGHLIGHT), maxCount = 12, sortType = VODSortType.LATEST),
            asked.single { it.categories == listOf(VODResourceTagValue.HIGHLIGHT) }
        )
        // Six loadVODs calls in all, the HIGHLIGHT request among them and matched by its
        // categories alone.
        assertEquals(6, asked.size)
    }
}
