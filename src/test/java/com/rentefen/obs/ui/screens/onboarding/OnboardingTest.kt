/*
 * Drives the onboarding screen under Robolectric against a running app with its server. It checks
 * that setting the activity up clears the first-open flag and saves a screenshot. It then taps the
 * favourites button and confirms that the sports overview opens in favourite-choosing mode.
 * Finally it pops back to onboarding, taps continue, and expects MainActivity to start while
 * onboarding finishes. The preload has to run before the activity is built.
 */
package com.rentefen.obs.ui.screens.onboarding

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.Screen
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.data.appinstalldata.AppInstallData
import com.rentefen.obs.ui.main.MainActivity
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewFragment
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewFragmentArgs
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewUIMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.obs.ovp.bei.R

/**
 * Onboarding (job 6) in the app's graph: it records the app's first open, offers to pick favourite
 * sports (or countries), and continuing opens the main screen in its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OVPApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {

    @get:Rule
    val running = RunningApp(startsServer = true)

    @Test
    fun onboardingRecordsTheOpenOffersFavouritesAndContinuesToMain() {
        // The flag must read true before the activity exists, so the later false shows that
        // setting up onboarding is what records the open.
        assertTrue(GlobalContext.get().get<AppInstallData>().isFirstOpen())
        // Onboarding follows the splash, whose preload has loaded the copy its labels show
        preloadAfterVersionCheck()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // setup() runs the activity through onResume, so the open is already recorded by this
        // point.
        assertFalse(GlobalContext.get().get<AppInstallData>().isFirstOpen())
        Screen(listOf(onboarding)).save("onboarding")

        // single() fails the test unless the layout holds exactly one NavHostFragment.
        val host = onboarding.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.requireView().findViewById<View>(R.id.selectSportsButton).performClick()
        // The navigation's fragment transaction runs on the main looper, so idling makes the new
        // destination primary before the cast below.
        shadowOf(Looper.getMainLooper()).idle()
        val sports = host.childFragmentManager.primaryNavigationFragment as SportsOverviewFragment
        // Reading uiMode from the destination's own arguments shows which mode the button passed.
        assertEquals(SportsOverviewUIMode.CHOOSE_FAVORITES, SportsOverviewFragmentArgs.fromBundle(sports.requireArguments()).uiMode)

        // Popping returns to onboarding's destination so that its continue button is back in the
        // host's view, and the idle lets that transaction finish.
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        host.requireView().findViewById<View>(R.id.continueToAppButton).performClick()
        // nextStartedActivity gives the intent the activity asked to start, and its component
        // names the target class.
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(onboarding.isFinishing)
    }
}
