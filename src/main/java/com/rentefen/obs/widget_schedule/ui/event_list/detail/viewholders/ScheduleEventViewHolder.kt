/*
 * Binds one schedule item (a ScheduleItemViewData) into an event row: time, race-data note, title
 * badge, competitors, stage label, disruption status and a state-dependent set of buttons. bind
 * resets every view before applying the item, since holders are recycled, and it picks buttons
 * through a first-match chain over the item's state flags. Clicks go through companion functions
 * to an optional EventListListener. The expandable results panel keeps its open or closed state in
 * the item's mutable resultsButtonExpanded flag. That lets a rebind restore the panel and arrow,
 * while a click toggles them with an animation.
 */
package com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.competitors.model.CompetitorViewData
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.commonui.extensions.dpToPx
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.core.model.schedule.ScheduleItemStatus
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.databinding.CompetitorEventBinding
import com.rentefen.obs.widget_schedule.ui.event_list.EventListListener
import com.rentefen.obs.widget_schedule.ui.event_list.SelectedEventParams

internal open class ScheduleEventViewHolder(
    itemView: View,
    private val listener: EventListListener?
) : RecyclerView.ViewHolder(itemView) {

    private val binding = CompetitorEventBinding.bind(itemView)

    companion object {

        @LayoutRes
        val layoutRes = R.layout.competitor_event

        @LayoutRes
        fun getViewType(): Int = layoutRes
        // Wired to the replay button of finished items; it reports the item as a selected event.
        private fun onEventClicked(
            holder: ScheduleEventViewHolder,
            viewData: ScheduleItemViewData,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            holder.listener?.onEventSelected(SelectedEventParams.fromScheduleItem(viewData))
        }

        private fun onReminderClicked(
            holder: ScheduleEventViewHolder,
            viewData: ScheduleItemViewData,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Hands the whole item to the listener, not just an id.
            holder.listener?.onItemClicked(viewData)
        }

        private fun onLiveClicked(
            holder: ScheduleEventViewHolder,
            viewData: ScheduleItemViewData,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Wired to the live button of in-progress items; it asks for event details instead of
            // selecting the event.
            holder.listener?.onEventDetailsRequested(SelectedEventParams.fromScheduleItem(viewData))
        }

        private fun onHighlightClicked(
            viewData: ScheduleItemViewData,
            holder: ScheduleEventViewHolder,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Does nothing when there is no highlight id; the highlight button is also hidden in
            // that case.
            viewData.highlightVodId?.let {
                holder.listener?.onSessionClicked(it.value)
            }
        }

        private fun onAddToCalendarClicked(
            holder: ScheduleEventViewHolder,
            viewData: ScheduleItemViewData,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Wired to the results panel's extra CTA button, which is shown only for a non-empty
            // eventCode. The nullable ids are unwrapped to their raw values, or null.
            holder.listener?.onEventLinksClicked(
                viewData.eventCode,
                viewData.videoSessionId?.value,
                viewData.eventId?.value,
                viewData.phaseId?.value
            )
        }

        private fun onResultsToggled(
            viewData: ScheduleItemViewData,
            holder: ScheduleEventViewHolder,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // The flag is stored on the item itself, so bindResults can restore the same state
            // when this row is rebound or scrolled back in.
            viewData.resultsButtonExpanded = !viewData.resultsButtonExpanded
            with(holder.binding) {
                resultsAdditionalCta.additionalCta.visibility =
                    if (viewData.resultsButtonExpanded) View.VISIBLE else View.GONE
                resultsAdditionalCtaDivider.visibility =
                    if (viewData.resultsButtonExpanded) View.VISIBLE else View.GONE
                // animate() starts from the current rotation, so the arrow turns over 200 ms to
                // 180° when expanded and back to 0° when collapsed.
                resultsButton.animate().apply {
                    rotation(holder.getArrowRotation(viewData.resultsButtonExpanded))
                    duration = 200
                    interpolator = LinearInterpolator()
                }
            }
            // Tells the listener the new expanded state.
            holder.listener?.onLoadingChanged(viewData.resultsButtonExpanded)
        }
    }

    fun bind(viewData: ScheduleItemViewData) {
        with(binding) {
            // The time view is updated only when the item carries time data.
            viewData.scheduleTimeViewData?.let {
                scheduleTime.setViewData(it)
            }
            bindRaceData(viewData)
            badgeView.text = viewData.itemTitle
            bindCompetitors(
                competitorViewMode = viewData.competitorViewMode,
                competitorViewData = viewData.competitorsViewData,
                countryCodes = viewData.countryCodes,
                favoritesCountryCodes = viewData.favoritesCountryCodes
            )

            // The stage label is cleared of text and icon first, so a medal or status from the
            // previous row cannot leak in. It stays hidden unless one of the checks below shows
            // it.
            binding.eventStage.hide()
            eventStage.text = ""
            eventStage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // The medal icon is drawn at the label's start. If showStatusString is also true, the
            // label shows both the icon and the status text.
            if (viewData.isMedalEvent) {
                eventStage.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_medal),
                    null,
                    null,
                    null
                )
                binding.eventStage.show()
            }

            if (viewData.showStatusString) {
                eventStage.text = viewData.status.value
                eventStage.show()
            }

            bindStatus(viewData)

            // Default button state for every row: all hidden except the divider. The branches
            // below then show what applies.
            binding.reminderButton.hide()
            binding.liveButton.hide()
            binding.resultsButton.hide()
            binding.resultsButtonText.hide()
            binding.buttonDivider.show()
            binding.resultsAdditionalCta.additionalCta.hide()

            // A scheduled item whose times are not shown skips this branch and falls through to
            // the later checks. If none of them match, it ends in the final else.
            if (viewData.isScheduled && viewData.scheduleTimeViewData?.isShowingTimes == true) {
                // The reminder is visible only for a sport item with a session or event, but its
                // listener is attached either way.
                binding.reminderButton.visibility = if (viewData.isSport && viewData.hasSessionOrEvent) View.VISIBLE else View.GONE
                binding.reminderButton.setOnClickListener { onReminderClicked(this@ScheduleEventViewHolder, viewData, it) }
            } else if (viewData.isInProgress) {
                binding.liveButton.show()
                binding.liveButton.setOnClickListener { onLiveClicked(this@ScheduleEventViewHolder, viewData, it) }
            } else if (viewData.isUndefined) {
                // Hides the whole additional-CTA include for undefined items.
                binding.resultsAdditionalCta.root.hide()
            } else if (viewData.isFinished) {

                // The results arrow, its label and the results panel are set up only for a sport
                // item with a session or event.
                resultsButton.isVisible = viewData.isSport && viewData.hasSessionOrEvent
                resultsButtonText.isVisible = viewData.isSport && viewData.hasSessionOrEvent
                if (viewData.isSport && viewData.hasSessionOrEvent) {
                    bindResults(viewData)
                }

                resultsAdditionalCta.highlightButton.visibility = if (viewData.highlightVodId != null) View.VISIBLE else View.GONE
                resultsAdditionalCta.highlightButton.setOnClickListener { onHighlightClicked(viewData, this@ScheduleEventViewHolder, it) }

                // Replay needs both a stream and a session or event.
                resultsAdditionalCta.replayButton.isVisible = viewData.hasSessionStream && viewData.hasSessionOrEvent
                resultsAdditionalCta.replayButton.setOnClickListener { onEventClicked(this@ScheduleEventViewHolder, viewData, it) }
            } else {
                // In the remaining states the divider stays only for disrupted items.
                buttonDivider.isVisible = viewData.isDisrupted
            }
        }
    }

    private fun bindCompetitors(
        competitorViewMode: CompetitorViewMode,
        competitorViewData: List<CompetitorViewData>?,
        countryCodes: List<String>?,
        favoritesCountryCodes: List<String>?
    ) {
        binding.competitorWidget.setViewMode(
            competitorViewMode,
            competitorViewData,
            countryCodes,
            favoritesCountryCodes
        )

        // Participants get some extra top spacing
        if (competitorViewMode == CompetitorViewMode.PARTICIPANTS) {
            val competitorParams = (binding.competitorWidget.layoutParams as ConstraintLayout.LayoutParams)
            competitorParams.topMargin = dpToPx(15)
            binding.competitorWidget.layoutParams = competitorParams

            val dividerParams = (binding.buttonDivider.layoutParams as ConstraintLayout.LayoutParams)
            dividerParams.topMargin = dpToPx(15)
            binding.buttonDivider.layoutParams = dividerParams
        } else {
            // Margins go back to 0 here because a recycled holder may still carry the 15 dp from a
            // participants row.
            val competitorParams = (binding.competitorWidget.layoutParams as ConstraintLayout.LayoutParams)
            competitorParams.topMargin = 0
            binding.competitorWidget.layoutParams = competitorParams

            val dividerParams = (binding.buttonDivider.layoutParams as ConstraintLayout.LayoutParams)
            dividerParams.topMargin = 0
            binding.buttonDivider.layoutParams = dividerParams
        }
    }

    private fun bindRaceData(viewData: ScheduleItemViewData) {
        with(binding) {
            // The no-stream message takes precedence: an item with no stream gets that text even
            // if raceDataOnly is true.
            if (!viewData.hasSessionStream) {
                eventRaceData.setTextById("schedule/noLiveStream")
                eventRaceData.show()
            } else if (viewData.raceDataOnly) {
                eventRaceData.setTextById("schedule/raceDataOnly")
                eventRaceData.show()
            } else {
                eventRaceData.hide()
            }
        }
    }

    private fun bindResults(viewData: ScheduleItemViewData) {
        with(binding) {
            // Restores the panel from the stored flag without animation, so a rebound row matches
            // its last toggle.
            resultsAdditionalCta.additionalCta.visibility = if (viewData.resultsButtonExpanded) View.VISIBLE else View.GONE
            binding.resultsAdditionalCtaDivider.visibility = if (viewData.resultsButtonExpanded) View.VISIBLE else View.GONE

            // A null or empty eventCode hides the extra CTA button, and no listener is set for it
            // then.
            if (viewData.eventCode.isNullOrEmpty()) {
                resultsAdditionalCta.resultAdditionalCtaButton.hide()
            } else {
                resultsAdditionalCta.resultAdditionalCtaButton.show()
                resultsAdditionalCta.resultAdditionalCtaButton.setOnClickListener { onAddToCalendarClicked(this@ScheduleEventViewHolder, viewData, it) }
            }

            // The rotation is set directly rather than animated, so recycling a row does not
            // replay the turn.
            resultsButton.rotation = getArrowRotation(viewData.resultsButtonExpanded)
            resultsButton.setOnClickListener { onResultsToggled(viewData, this@ScheduleEventViewHolder, it) }
        }
    }

    private fun bindStatus(viewData: ScheduleItemViewData) {
        with(binding) {
            if (viewData.isDisrupted) {
                // Only these four statuses have a text. For any other status, the `return` leaves
                // bindStatus without changing eventStatus's text or visibility.
                eventStatus.setTextById(when (viewData.status) {
                    ScheduleItemStatus.CANCELLED -> "schedule/itemStatus.canceled"
                    ScheduleItemStatus.DELAYED -> "schedule/itemStatus.delayed"
                    ScheduleItemStatus.POSTPONED -> "schedule/itemStatus.postponed"
                    ScheduleItemStatus.RESCHEDULED -> "schedule/itemStatus.rescheduled"
                    else -> return
                })
                eventStatus.show()
            } else {
                eventStatus.hide()
            }
        }
    }

    /**
     * 180° flips the arrow for the expanded panel; 0° is its collapsed pose.
     */
    private fun getArrowRotation(isExpanded: Boolean): Float = if (isExpanded) 180F else 0F
}
