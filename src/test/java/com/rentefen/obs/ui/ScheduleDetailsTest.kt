package com.rentefen.obs.ui

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.commonui.CommonUiResIds
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.schedule.ScheduleItemStatus
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.ui.main.MainActivity
import com.rentefen.obs.ui.screens.results.ResultsWebViewFragment
import com.rentefen.obs.ui.screens.schedule.details.ScheduleDetailsFragment
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.databinding.CompetitorEventBinding
import com.rentefen.obs.widget_schedule.ui.event_list.detail.EventDetailAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import tv.obs.ovp.bei.R

/**
 * The events of a sport shown by phase (swimming) on one day (job 12) as the app opens them, from
 * the stand-in server: each phase's item is named by its event, and its Results action opens the
 * results of that event (job 24).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OVPApplication::class)
class ScheduleDetailsTest {

    @get:Rule
    val running = RunningApp(startsServer = true)

    /** Runs the main looper, its clock moving with the real one, until [done] (the app's work on other threads finished). */
    private fun await(done: () -> Boolean) = repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) } }

    @Test
    fun aSwimmingDayNamesItsEventsAndAFinishedOneOpensItsResults() {
        preloadAfterVersionCheck()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        host.navController.navigate(NavGraphDirections.actionScheduleEventListForSportAndDay(SportId("d-swm")))
        shadowOf(Looper.getMainLooper()).idle()
        val swimming = host.childFragmentManager.fragments.last() as ScheduleDetailsFragment
        val list = swimming.binding.eventList
        val adapter = list.adapter as EventDetailAdapter
        await { adapter.items.isNotEmpty() }
        // The day selector's next day: the first day of the games, with the finished final
        swimming.binding.scheduleDaySelector.findViewById<View>(CommonUiResIds.thirdFrameLayout).performClick()
        await { adapter.items.filterIsInstance<ScheduleItemViewData>().map { it.status } == listOf(ScheduleItemStatus.FINISHED) }

        val finished = adapter.items.indexOfFirst { it is ScheduleItemViewData }
        val row = adapter.createViewHolder(list, adapter.getItemViewType(finished)).also { adapter.bindViewHolder(it, finished) }
        val shown = CompetitorEventBinding.bind(row.itemView)
        assertEquals("Women's 100m Freestyle Final", shown.badgeView.text.toString())

        // The finished final's Results action, under its results toggle
        shown.resultsButton.performClick()
        shown.resultsAdditionalCta.resultAdditionalCtaButton.performClick()
        await { (host.childFragmentManager.fragments.last() as? ResultsWebViewFragment)?.isResumed == true }
        val results = host.childFragmentManager.fragments.last() as ResultsWebViewFragment
        val page = shadowOf(results.binding.webview).lastLoadedUrl
        assertTrue(page, page.contains("eventCode=SWM-W100FR"))
    }
}
