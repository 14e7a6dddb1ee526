/*
 * Binds one live session row and one finished event row through EventDetailAdapter, clicks their
 * buttons in a fixed order, and checks that each click reaches the matching callback. Every
 * callback appends a tagged line to the shared asked list. The final assertion therefore checks
 * both which callbacks fired and the order they fired in. The test sets both listeners on the
 * adapter before it assigns items and builds the rows.
 */
package com.rentefen.obs.widget_schedule

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.schedule.ScheduleItemStatus
import com.rentefen.obs.core.model.schedule.ScheduleItemType
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.data.model.ScheduleTimeViewData
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.ui.event_list.EventListListener
import com.rentefen.obs.widget_schedule.ui.event_list.SelectedEventParams
import com.rentefen.obs.widget_schedule.ui.event_list.detail.EventDetailAdapter
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ScheduleActionViewHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The events of a sport on a day: watch a live session, replay or highlight a finished event, open its results (job 12). */
@RunWith(RobolectricTestRunner::class)
class EventListTest {

    @get:Rule
    val locale = LocaleRule()

    /**
     * Holds one tagged string per callback, in call order. The final assertion compares the whole
     * list, so an extra, missing or reordered callback fails the test.
     */
    private val asked = mutableListOf<String>()

    /**
     * Each override turns its callback into a tag, and the expected list names these tags rather
     * than the callbacks. For example, onLoadingChanged(true) becomes "results open true".
     */
    private val listener = object : EventListListener {
        override fun onItemClicked(item: ScheduleItemViewData) { asked += "reminder ${item.itemTitle}" }
        override fun onEventSelected(params: SelectedEventParams) { asked += "replay $params" }
        override fun onSessionClicked(videoSessionId: String) { asked += "highlight $videoSessionId" }
        override fun onEventDetailsRequested(params: SelectedEventParams) { asked += "live $params" }
        // Only the medal event id and the event unit long id go into the tag. The two phase ids
        // are not recorded.
        override fun onEventLinksClicked(medalEventId: String?, medalEventPhaseId: String?, eventUnitLongId: String?, eventPhaseLongId: String?) {
            asked += "links $medalEventId $eventUnitLongId"
        }
        override fun onLoadingChanged(isLoading: Boolean) { asked += "results open $isLoading" }
    }

    @Test
    fun liveSessionsPlayAndFinishedEventsOfferReplayHighlightAndResults() {
        // FormatUtil is initialized from an activity that is only built. This is separate from the
        // set-up activity below, which gives the RecyclerView its context.
        FormatUtil.initialize(Robolectric.buildActivity(AppCompatActivity::class.java).get())
        // Robolectric's setup() drives the activity through create, start and resume before get()
        // returns it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = EventDetailAdapter().apply {
            setCallback(listener)
            setClickListener(object : ScheduleActionViewHolder.LiveListener {
                override fun onLiveClicked(videoSessionId: String, hasSessionStream: Boolean) { asked += "play $videoSessionId" }
            })
            // Row 0 is a live session and row 1 is a finished sport event. Both share video
            // session s1, and the event has highlight v1. The destructuring below needs exactly
            // these two items in this order.
            items = listOf(
                SessionItemViewData(title = "Heats", isLive = true, videoSessionId = VideoSessionId("s1"), sessionCode = "S1"),
                ScheduleItemViewData(
                    eventId = EventUnitId("e1"), scheduleItemId = ScheduleItemId("i1"), eventCode = "SWM100", itemTitle = "Final",
                    status = ScheduleItemStatus.FINISHED, videoSessionId = VideoSessionId("s1"), highlightVodId = VodId("v1"),
                    scheduleItemType = ScheduleItemType.SPORT, scheduleTimeViewData = ScheduleTimeViewData("10:00", "11:00"),
                ),
            )
        }
        // The RecyclerView only serves as the parent for creating view holders. It is never given
        // the adapter, so the rows are created and bound by hand.
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // Creates each row from its own view type and binds it at its position. The result
        // destructures into session and event, which takes the first two rows.
        val (session, event) = adapter.items.indices.map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
        }
        fun View.button(id: Int) = findViewById<View>(id)

        // The live session's subtitle link goes to the LiveListener, recorded as "play s1".
        session.button(R.id.subtitleLink).performClick()
        // The replay button must be visible on the finished event before the test clicks it.
        assertEquals(View.VISIBLE, event.button(R.id.middleButton).visibility)
        // Goes to onEventSelected with SelectedEventParams(s1, e1, null, true), recorded as
        // "replay".
        event.button(R.id.middleButton).performClick()
        // Goes to onSessionClicked with the highlight VOD id v1, not the session id s1.
        event.button(R.id.leftButton).performClick()
        // Recorded as "results open true" through onLoadingChanged. It also makes the secondary
        // subtitle row visible, which the next line checks.
        event.button(R.id.competitorCollapseButton).performClick()
        assertEquals(View.VISIBLE, event.button(R.id.subtitleSecondaryRow).visibility)
        // Goes to onEventLinksClicked with event code SWM100 and event unit e1.
        event.button(R.id.rightButton).performClick()

        assertEquals(
            listOf(
                "play s1",
                "replay ${SelectedEventParams(VideoSessionId("s1"), EventUnitId("e1"), null, true)}",
                "highlight v1",
                "results open true",
                "links SWM100 e1",
            ),
            asked,
        )
    }
}
