/*
 * Launches the real MainActivity under OVPApplication, with the RunningApp rule supplying a
 * running server, and checks the shell through the activity's binding and its NavController. Each
 * test builds the activity through main(), which idles the looper once and then looks up the host
 * fragment's controller, so the graph is in place before any check. Time moves only when the test
 * idles the main looper, and idle(1) gives a second of looper time where layout changes must
 * settle. The last two tests swap a binding in the Koin graph or read from it directly to drive
 * the alert relaunch and the consent defaults.
 */
package com.rentefen.obs.ui.main

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.provider.FirebaseInitProvider
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.Screen
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.data.notifications.NotificationsSource
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.ui.screens.profile.ProfileMenuItem
import com.rentefen.obs.ui.screens.profile.ProfileViewModel
import com.rentefen.obs.ui.screens.splash.SplashViewModel
import com.rentefen.obs.ui.screens.splash.SplashViewModel.NextScreen
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import tv.obs.ovp.bei.R

/**
 * The main shell in the app's own graph: the bottom navigation and the toolbar (job 2), the
 * pending alert (job 27), and consent as the graph's ConsentManager gives it (job 8).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = OVPApplication::class)
class MainShellTest {

    /**
     * startsServer = true gives the app a live server for its loads; the error test shuts it down
     * to make a load fail.
     */
    @get:Rule
    val running = RunningApp(startsServer = true)

    @Before
    fun start() {
        // Runs before every test, ahead of any activity being built.
        preloadAfterVersionCheck()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs what falls due; zero just
     * drains what is ready now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun main(): Pair<MainActivity, NavController> {
        // setup() takes the activity through create, start and resume before it is returned.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The controller comes from the host fragment, which is attached only after setup and the
        // idle.
        return main to (main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment).navController
    }

    @Test
    fun tabsSwitchThePageReselectPopsToTheTabRootAndAModalScreenHidesTheBar() {
        val (main, nav) = main()
        val bar = main.binding.bottomNavigation
        // Each tab is selected in turn, and the current destination must equal the menu item id,
        // so menu and graph ids have to match.
        for (tab in listOf(R.id.watch, R.id.scheduleLanding, R.id.sports, R.id.thegames, R.id.home)) {
            bar.selectedItemId = tab
            idle()
            assertEquals(tab, nav.currentDestination?.id)
        }
        bar.selectedItemId = R.id.sports
        // Opening countries leaves the sports root; selecting sports again must pop back to that
        // root.
        nav.navigate(NavGraphDirections.actionCountries())
        idle()
        bar.selectedItemId = R.id.sports
        idle()
        assertEquals(R.id.sports, nav.currentDestination?.id)

        // A lambda, so the layout params are read afresh after each navigation.
        val constraints = { bar.layoutParams as ConstraintLayout.LayoutParams }
        nav.navigate(NavGraphDirections.actionFilter(FilterablePage.VIDEO_ARCHIVE.filterSetId))
        idle(1)
        // topToBottom = PARENT_ID puts the bar's top at the parent's bottom, just below the
        // visible area, while the filter screen is open.
        assertEquals(PARENT_ID, constraints().topToBottom)
        nav.popBackStack()
        idle(1)
        // After popping, the bar is anchored to the parent's bottom again.
        assertEquals(PARENT_ID, constraints().bottomToBottom)
    }

    @Test
    fun theToolbarsSearchAndProfileIconsOpenSearchAndProfile() {
        val (main, nav) = main()
        // Home's toolbar shows the profile icon, light on its dark background
        val profile = main.findViewById<ImageView>(R.id.toolbar_profile_image)
        // createdFromResId tells which drawable was set; either signed-in state is accepted.
        assertTrue(shadowOf(profile.drawable).createdFromResId in listOf(R.drawable.ic_profile_light_logged_in, R.drawable.ic_profile_light_logged_out))
        // The sports tab's page has the toolbar
        main.binding.bottomNavigation.selectedItemId = R.id.sports
        idle()
        // Clicked on the sports page, not on home.
        main.findViewById<View>(R.id.toolbar_search_icon).performClick()
        idle()
        assertEquals(R.id.search, nav.currentDestination?.id)
        nav.popBackStack()
        idle()
        main.findViewById<View>(R.id.toolbar_profile_image).performClick()
        idle()
        assertEquals(R.id.profile, nav.currentDestination?.id)
    }

    @Test
    fun aScreenWhoseLoadFailsShowsItsErrorAndReportsItAndTheAppGoesOn() {
        // A device starts Firebase's provider (Crashlytics, where the app reports errors); Robolectric leaves it to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val (main, nav) = main()
        // Shut down after the activity is up, so only the photo gallery's load meets the stopped
        // server.
        running.server.shutdown()
        nav.navigate(NavGraphDirections.actionPhotogallery())
        val screen = Screen(listOf(main))
        val error = "Something went wrong.\nPull down to try again."
        // Up to 200 rounds of idling plus a 50 ms sleep, about ten seconds; the real sleeps let
        // work off the main thread finish between idles.
        repeat(200) { if (error !in screen.texts()) idle().also { Thread.sleep(50) } }
        // describe() is the failure message, showing what was on screen.
        assertTrue(screen.describe(), error in screen.texts() && !main.isFinishing)
        assertEquals(R.id.photoGallery, nav.currentDestination?.id)
        // Crashlytics has the exception: its report waits to be sent.
        val reports = { main.filesDir.walk().filter { it.name.startsWith("event") }.joinToString { it.readText() } }
        // Up to 100 rounds of 50 ms, about five seconds, for the report to be written.
        repeat(100) { if ("ConnectException" !in reports()) Thread.sleep(50) }
        assertTrue(reports(), "ConnectException" in reports())
    }

    @Test
    fun aPendingAlertRelaunchesTheMainScreen() {
        // The message source's banner (a push service's, outside the app)
        val banner = MutableStateFlow<String?>(null)
        // override = true replaces the registered NotificationsSource; it has to be loaded before
        // main() so the activity reads this banner flow.
        loadKoinModules(module(override = true) { single { fake<NotificationsSource> { _, _ -> banner }.instance } })
        val (main, _) = main()
        // With the banner still null, nothing has been started.
        assertNull(shadowOf(main).nextStartedActivity)
        banner.value = "alert"
        idle()
        // Setting a value and idling makes the activity start MainActivity again.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theGraphsConsentManagerAsksNoConsentOnFirstOpenAllowsEveryCategoryAndOffersNoPreferenceCentre() {
        // Reads straight from the global Koin graph the application started; no activity is built.
        val koin = GlobalContext.get()
        // Signed out, the splash goes to the sign-in first; the debug tweak lets it go on.
        koin.get<AppTweaks>().storage().put(Config.ALLOW_LOGIN_BYPASS.value, true)
        assertEquals(NextScreen.ONBOARDING, koin.get<SplashViewModel>().resolveNextScreen())
        // Every TrackingCategory must be enabled with no consent ever given.
        assertTrue(TrackingCategory.values().all(koin.get<ConsentManager>()::isEnabled))
        val menu = koin.get<ProfileViewModel>().getItems().filterIsInstance<ProfileMenuItem>().map { it.navId }
        // The consent entry must be absent from the profile menu.
        assertFalse(R.id.navigation_profile_consent in menu)
    }
}
