package com.rentefen.obs.ui.screens.videoplayer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.commonui.navigation.ErrorSnackbarHelper
import com.rentefen.obs.commonui.navigation.ToolbarHelper
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.util.sharing.SharingService
import com.rentefen.obs.util.sharing.SharingServiceImpl
import com.rentefen.obs.util.tracking.NoOpConsentHelper
import com.rentefen.obs.core.di.usecase.AggregateUseCaseModule
import com.rentefen.obs.core.di.usecase.AthleteSearchUseCaseModule
import com.rentefen.obs.core.di.usecase.AthletesUseCaseModule
import com.rentefen.obs.core.di.usecase.DidYouKnowUseCaseModule
import com.rentefen.obs.core.di.usecase.LanguageUseCaseModule
import com.rentefen.obs.core.di.usecase.MedalDetailUseCaseModule
import com.rentefen.obs.core.di.usecase.MedalsTableUseCaseModule
import com.rentefen.obs.core.di.usecase.MedalsUseCaseModule
import com.rentefen.obs.core.di.usecase.MessagesUseCaseModule
import com.rentefen.obs.core.di.usecase.SchedulePreferenceUseCaseModule
import com.rentefen.obs.core.di.usecase.ScheduleUseCaseModule
import com.rentefen.obs.core.di.usecase.SettingsUseCaseModule
import com.rentefen.obs.core.di.usecase.SportSearchUseCaseModule
import com.rentefen.obs.core.di.usecase.SportsUseCaseModule
import com.rentefen.obs.core.di.usecase.WidgetUseCaseModule
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.data.database.OVPDatabase
import com.rentefen.obs.data.di.AppModule
import com.rentefen.obs.data.di.AuthModule
import com.rentefen.obs.data.di.CacheModules
import com.rentefen.obs.data.di.ContactsModule
import com.rentefen.obs.data.di.DataModules
import com.rentefen.obs.data.di.DatabaseModules
import com.rentefen.obs.data.di.FavoritesModule
import com.rentefen.obs.data.di.KeyDatesModule
import com.rentefen.obs.data.di.MultilanguageModules
import com.rentefen.obs.data.di.NetworkModule
import com.rentefen.obs.data.di.ServiceModules
import com.rentefen.obs.data.di.VenueUseCaseModule
import com.rentefen.obs.di.modules.AppConfigModule
import com.rentefen.obs.di.modules.AppScopesModule
import com.rentefen.obs.di.modules.DebugTweaksModules
import com.rentefen.obs.di.modules.UtilModules
import com.rentefen.obs.di.modules.YouboraModule
import com.rentefen.obs.ui.screens.videoplayer.session.SessionPlayerViewModel
import com.rentefen.obs.ui.screens.videoplayer.vod.VodPlayerViewModel
import com.rentefen.obs.widget_schedule.di.WidgetScheduleModule
import com.rentefen.obs.widget_videoplayer.di.PlayerKoinModule
import com.rentefen.obs.widget_videoplayer.di.VideosKoinModule
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.PlayerState
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.TheoVideoPlayerImpl
import com.valsafen.android.standin.PlayerStandIn
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.obs.ovp.bei.R

/**
 * Job 31, play a video: from the action_video_player navigation action, VideoPlayerActivity opens
 * the player screen for the arguments, whose view model finds the stream of the sample data
 * (data source Local), and TheoVideoPlayerImpl plays it on the player SDK's stand-in through the
 * widget controllers and the control bar.
 */
@RunWith(RobolectricTestRunner::class)
class PlayVideoTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startKoin() {
        startKoin {
            androidContext(app)
            modules(
                AppScopesModule.appModule + AppConfigModule.appModule + NetworkModule.networkModule + AuthModule.authModule +
                    DatabaseModules.databaseModule + AppModule.appModule + DebugTweaksModules.tweaksModule +
                    com.rentefen.obs.di.modules.AppModule.appModule +
                    listOf(
                        AggregateUseCaseModule.module, AthletesUseCaseModule.module, MedalsUseCaseModule.module,
                        MedalsTableUseCaseModule.module, MessagesUseCaseModule.module, ScheduleUseCaseModule.module,
                        SchedulePreferenceUseCaseModule.module, SettingsUseCaseModule.module, SportsUseCaseModule.module,
                        DidYouKnowUseCaseModule.module, WidgetUseCaseModule.module, LanguageUseCaseModule.module,
                        AthleteSearchUseCaseModule.module, SportSearchUseCaseModule.module, MedalDetailUseCaseModule.module,
                        VenueUseCaseModule.venueUseCases, ContactsModule.contactsModule, KeyDatesModule.keyDatesModule,
                    ) +
                    FavoritesModule.favoritesModule + PlayerKoinModule.module + VideosKoinModule.module +
                    WidgetScheduleModule.module + DebugTweaksModules.settingsModule + UtilModules.getUtilModule() +
                    MultilanguageModules.multilanguageModule + DataModules.appModule + YouboraModule.module +
                    CacheModules.cacheModule + ServiceModules.mockModule + playerScreens
            )
        }
    }

    /** What the app's AppModules, TrackingModules and FeatureModules give the player screens. */
    private val playerScreens = module {
        single<InfoRegistry> { NoOpInfoRegistry() }
        single<ConsentManager> { NoOpConsentHelper }
        single { fake<TrackingListener> { _, _ -> Unit }.instance }
        single { fake<DiagnosticsLogger> { _, _ -> Unit }.instance }
        single<SharingService> { SharingServiceImpl(get(), "localhost", "https", "/share", get()) }
        factory { ToolbarHelper(get(), get()) }
        factory { ErrorSnackbarHelper(get()) }
        single<ImageUrlTransformer> { OssImageUrlTransformer(false, "", false) }
        single { MultiLanguageSortHelper(Locale.ENGLISH) }
        viewModel { VodPlayerViewModel(get(), get(), get(), get(), get(), get(), debugStreamUrl != null, debugStreamUrl.orEmpty(), false) }
        viewModel {
            SessionPlayerViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                "http://localhost/assets/", "http://localhost/sportdata/", false, false, "", false, false, get(), get(), false
            )
        }
    }

    /** The debug stream tweak: when set, the VOD screen plays this address instead. */
    private var debugStreamUrl: String? = null

    @After
    fun stop() {
        GlobalContext.get().get<OVPDatabase>().close()
        stopKoin()
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun open(args: VideoPlayerArgs): VideoPlayerActivity {
        val intent = Intent(app, VideoPlayerActivity::class.java)
            .putExtras(NavGraphDirections.ActionVideoPlayer(args).arguments)
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    private fun <T> await(get: () -> T?): T {
        repeat(300) {
            idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        error("not there")
    }

    @Test
    fun `a VOD plays from the navigation action, pauses, seeks and ends through the control bar`() {
        val activity = open(VideoPlayerArgs(vodId = VodId("v-1")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        player.setDuration(120.0)
        assertEquals("http://localhost/vod/v-1.m3u8", await { player.source }.sources[0].src)

        val start = player.currentTime
        idle(10)
        assertEquals(PlayerState.PLAYING, view.status)
        assertEquals(start + 10, player.currentTime, 0.5)
        val playButton = activity.findViewById<View>(R.id.playButton)
        playButton.performClick()
        assertEquals(PlayerState.PAUSED, view.status)
        val paused = player.currentTime
        idle(5)
        assertEquals(paused, player.currentTime, 0.0)

        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
        seekBar.progress = 100
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        idle()
        assertEquals(100.0, player.currentTime, 0.01)

        playButton.performClick()
        idle(25)
        assertEquals(PlayerState.ENDED, view.status)
        assertEquals(120.0, player.currentTime, 0.01)
    }

    @Test
    fun `a live session plays from the navigation action, and close leaves the player`() {
        val activity = open(VideoPlayerArgs(videoSessionId = VideoSessionId("s-5")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        assertEquals("http://localhost/streams/s-5.m3u8", await { player.source }.sources[0].src)
        idle(5)
        assertEquals(PlayerState.PLAYING, view.status)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.liveText).visibility)

        activity.findViewById<View>(R.id.videoPlayerCloseButtonAlt).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a stream that cannot be played shows the error, and retry loads it again`() {
        debugStreamUrl = "unreachable"
        val activity = open(VideoPlayerArgs(vodId = VodId("v-1")))
        val player = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer).player as PlayerStandIn
        val errorGroup = activity.findViewById<View>(R.id.errorContainerGroup)
        val failed = await { player.source?.takeIf { errorGroup.visibility == View.VISIBLE } }

        activity.findViewById<View>(R.id.tryAgainButton).performClick()
        assertEquals(View.GONE, errorGroup.visibility)
        val again = await { player.source?.takeIf { it !== failed && errorGroup.visibility == View.VISIBLE } }
        assertEquals("unreachable", again.sources[0].src)
    }
}
