/*
 * Hosts the app's bottom-navigation shell and routes deep links into it. onCreate first checks
 * that the app is configured; if not, it hands off to the splash screen, and otherwise it inflates
 * the layout, handles the launch intent, observes pending alerts, loads the modal destination list
 * and wires navigation, in that order. Tab selections are tracked and navigated by hand, and
 * currentScreenId carries the previous tab into the next tracking event. Every destination change
 * re-runs the bottom bar visibility check through modalDialogManager. Tab titles come from view
 * model content text at setup and again on each language change.
 */
package com.rentefen.obs.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenId
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commoncode.util.tracking.WidgetTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenIdConstants
import com.rentefen.obs.commonui.navigation.BottomNavigationViewHelper
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.EventSourceType
import com.rentefen.obs.databinding.ActivityMainBinding
import com.rentefen.obs.ui.screens.splash.SplashActivity
import com.rentefen.obs.ui.screens.videoplayer.VideoPlayerActivity
import com.rentefen.obs.util.sharing.DeeplinkDestination
import com.rentefen.obs.util.sharing.DeeplinkHandler
import com.rentefen.obs.util.tracking.ScreenNames
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import tv.obs.ovp.bei.R

class MainActivity : AppCompatActivity() {

    /**
     * Coroutine of the latest visibility check; it is replaced on every destination change.
     */
    private var bottomNavJob: Job? = null
    lateinit var binding: ActivityMainBinding
    val viewModel by viewModel<MainViewModel>()
    private val modalDialogManager = BottomNavigationViewHelper()
    private val eventSource by inject<EventSource>(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name))
    private val sharing by inject<DeeplinkHandler>()
    private val tracking by inject<TrackingListener>()
    private val launcher by inject<ActivityLauncher>()

    /**
     * Screen of the last tab selection, starting at home; it is reported as the source of the next
     * selection's tracking event.
     */
    private var currentScreenId: TrackedScreenId = ScreenNames.home

    companion object {
        /**
         * Intent extra flag; when true, the schedule landing destination is opened both on
         * creation and on a new intent.
         */
        const val ARG_FROM_SCHEDULE = "schedule"
    }

    /**
     * On a nested screen, reselecting a tab pops back to that tab's root and keeps the root
     * (inclusive is false). For example, home then a detail screen, then reselecting home, pops
     * only the detail screen; on a top-level tab it does nothing.
     */
    private fun onBottomNavReselected(navController: NavController, item: MenuItem) {
        if (!isTopLevelDestination(navController.currentDestination?.id)) {
            navController.popBackStack(item.itemId, false)
        }
    }

    /**
     * The widget event is tagged with the old screen before currentScreenId moves to the new one.
     * An unknown item id is tracked as EMPTY but is still navigated to, and returning true marks
     * the item as selected.
     */
    private fun onBottomNavSelected(navController: NavController, item: MenuItem): Boolean =
        run {
            val newScreenId = when (item.itemId) {
                R.id.home -> ScreenNames.home
                R.id.watch -> ScreenNames.watch
                R.id.scheduleLanding -> ScreenNames.scheduleOverview
                R.id.sports -> ScreenNames.sportList
                R.id.thegames -> ScreenNames.games
                else -> TrackedScreenIdConstants.EMPTY
            }

            tracking.trackWidgetEvent(WidgetTrackingEvent(currentScreenId, mapOf("event" to "select")))
            tracking.trackNavigation(newScreenId.value)

            navController.navigate(item.itemId)
            currentScreenId = newScreenId
            true
        }

    /**
     * Only the destination id is used; the controller and arguments are ignored.
     */
    private fun onDestinationChanged(navController: NavController, user: NavDestination, bundle: Bundle?) {
        handleBottomNavigationVisibility(user.id)
    }

    /**
     * The flag's value is ignored, so any emission rebuilds the titles.
     */
    private fun onStateChanged(changed: Boolean?) {
        updateMenuTitles()
    }

    /**
     * These five tab ids must match the menu items set in updateMenuTitles and
     * onBottomNavSelected.
     */
    private fun isTopLevelDestination(destinationId: Int?) = when (destinationId) {
        R.id.home, R.id.scheduleLanding, R.id.watch, R.id.sports, R.id.thegames -> true
        else -> false
    }

    /**
     * finishAffinity also closes the activities below this one in the task, so back does not
     * return here.
     */
    private fun navigateToSplash() {
        startActivity(Intent(this, SplashActivity::class.java))
        finishAffinity()
    }

    private fun updateMenuTitles() {
        val menu = binding.bottomNavigation.menu
        // The home key comes from a string resource, while the other keys are literal content
        // paths.
        menu.findItem(R.id.home).title = viewModel.getContentText(getString(R.string.navigation_home_title_content_id))
        menu.findItem(R.id.scheduleLanding).title = viewModel.getContentText("navigation/schedule")
        menu.findItem(R.id.watch).title = viewModel.getContentText("navigation/watch")
        menu.findItem(R.id.sports).title = viewModel.getContentText("navigation/sports")
        menu.findItem(R.id.thegames).title = viewModel.getContentText("navigation/theGames")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!viewModel.isAppConfigured()) {
            // Passing null keeps super from restoring saved fragment state into an activity that
            // never gets a layout.
            super.onCreate(null)
            navigateToSplash()
        } else {
            super.onCreate(savedInstanceState)
            binding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(binding.root)

            handleIntent(intent)
            observeCurrentScreen()
            loadModalDialogs()
            setupNavigation()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A schedule intent replaces the top destination with schedule landing, and any deep link
        // in that same intent is not handled.
        if (intent?.extras?.getBoolean(ARG_FROM_SCHEDULE) == true) {
            findNavController()?.run {
                popBackStack()
                navigate(R.id.scheduleLanding)
            }
        } else {
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first start.
        viewModel.refreshData()
    }

    /**
     * Returns null if the host is missing or is not a NavHostFragment, whereas setupNavigation's
     * cast throws.
     */
    private fun findNavController(): NavController? {
        val navHost = supportFragmentManager.findFragmentById(R.id.main_host_fragment)
        return (navHost as? NavHostFragment)?.navController
    }

    private fun loadModalDialogs() {
        val disabledDestinations = mutableListOf<Int>()
        // Array entries that are not resources become -1, the getResourceId default. The
        // TypedArray must be recycled after reading.
        resources.obtainTypedArray(R.array.modal_dialogs).let { array ->
            val len: Int = array.length()
            if (len > 0) {
                for (i in 0 until len) {
                    disabledDestinations.add(array.getResourceId(i, -1))
                }
            }
            array.recycle()
        }
        // The manager uses these ids when deciding whether to show the bottom bar.
        modalDialogManager.updateDisabledDestinations(disabledDestinations)
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Wired first: it sets a selection listener of its own, which the two below replace.
        binding.bottomNavigation.setupWithNavController(navController)
        binding.bottomNavigation.setOnItemReselectedListener { onBottomNavReselected(navController, it) }
        binding.bottomNavigation.setOnItemSelectedListener { onBottomNavSelected(navController, it) }

        navController.addOnDestinationChangedListener { navController, destination, arguments ->
            onDestinationChanged(navController, destination, arguments)
        }

        // On creation, schedule landing is pushed on top of the start destination without popping,
        // unlike in onNewIntent.
        if (intent?.extras?.getBoolean(ARG_FROM_SCHEDULE) == true) {
            findNavController()?.navigate(R.id.scheduleLanding)
        }

        // The observer is bound to this activity's lifecycle. The direct call below sets the
        // titles without waiting for an emission.
        viewModel.observeLanguageChanged().observe(this) { onStateChanged(it) }
        updateMenuTitles()

        viewModel.getYouboraPlugin().x4(this)
        // Ties the live streams schedule source to this activity's lifecycle.
        eventSource.observeLifecycle(lifecycle)
    }

    private fun handleBottomNavigationVisibility(destinationId: Int) {
        // Only the latest destination change decides the bottom navigation's visibility
        bottomNavJob?.cancel()
        // lifecycleScope also cancels the check when the activity is destroyed.
        bottomNavJob = lifecycleScope.launch {
            modalDialogManager.showOrHideBottomNavigation(destinationId, binding.root, binding.bottomNavigation.id)
        }
    }

    private fun handleIntent(intent: Intent?) {
        // Video and VOD links open the player on top of this activity. Athlete links replace the
        // top destination with athlete detail, passing an empty second argument. Other
        // destinations are ignored.
        sharing.handleIntent(intent) { destination ->
            when (destination) {
                is DeeplinkDestination.VideoSessionDeeplink -> {
                    ContextCompat.startActivity(this, VideoPlayerActivity.createIntent(this, destination.sessionId), null)
                }
                is DeeplinkDestination.VodDeeplink -> {
                    ContextCompat.startActivity(this, VideoPlayerActivity.createIntentForVideo(this, destination.vodId), null)
                }
                is DeeplinkDestination.AthleteDeeplink -> {
                    findNavController()?.let {
                        it.popBackStack()
                        it.navigate(NavGraphDirections.actionAthleteDetail(destination.individualId, ""))
                    }
                }
                else -> {}
            }
        }
    }

    private fun observeCurrentScreen() {
        // Any non-null value starts MainActivity through the injected launcher, and null is
        // ignored.
        viewModel.getPendingAlert().observe(this) { screenId ->
            screenId?.let {
                launcher.launchMainActivity(this)
            }
        }
    }
}
