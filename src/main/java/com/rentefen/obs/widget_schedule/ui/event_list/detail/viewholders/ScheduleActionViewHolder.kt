/*
 * Binds one session row (a SessionItemViewData) into a title and at most one of three action
 * buttons, chosen by the session's state. Each bind hides every button, pins the title's end back
 * to the parent, and then lets the chosen button anchor the title's end to its own start. Clicks
 * go through companion functions to the optional listeners, carrying values read from the data
 * that was bound.
 */
package com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.databinding.LoadingBinding

class ScheduleActionViewHolder(
    itemView: View,
    private val liveListener: LiveListener?,
    private val reminderListener: ReminderListener?,
    private val replayListener: ReplayListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Created once per holder and reused on every bind, because RecyclerView recycles holders
     * across rows.
     */
    private val binding = LoadingBinding.bind(itemView)

    companion object {

        @LayoutRes
        val layoutRes = R.layout.schedule_loading

        // The layout resource id also serves as the view type, so an adapter can use the same int
        // to pick and inflate this row.
        @LayoutRes
        fun getViewType(): Int = layoutRes

        private fun onLiveClicked(
            holder: ScheduleActionViewHolder,
            viewData: SessionItemViewData,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            holder.liveListener?.onLiveClicked(viewData.videoSessionId.value, viewData.hasSessionStream)
        }

        private fun onReminderClicked(
            viewData: SessionItemViewData,
            holder: ScheduleActionViewHolder,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // With a null sessionCode the click does nothing. Otherwise the button turns INVISIBLE
            // rather than gone, so it keeps its space and the title anchored to it stays in place.
            // The spinner then shows until the next bind hides it again.
            viewData.sessionCode?.let { sessionCode ->
                holder.binding.reminderButton.visibility = View.INVISIBLE
                holder.binding.reminderProgressBar.show()
                holder.reminderListener?.onReminderRequested(sessionCode)
            }
        }

        private fun onReplayClicked(
            holder: ScheduleActionViewHolder,
            viewData: SessionItemViewData,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            holder.replayListener?.onReplayClicked(viewData.videoSessionId.value)
        }
    }

    /**
     * Every view is reset here because a recycled holder still carries the previous row's
     * visibility, listeners and constraints.
     */
    fun bind(viewData: SessionItemViewData) {
        with(binding) {
            messageText.text = viewData.title
            // Each lambda captures this bind's viewData, and the next bind replaces it.
            liveButton.setOnClickListener { onLiveClicked(this@ScheduleActionViewHolder, viewData, it) }
            reminderButton.setOnClickListener { onReminderClicked(viewData, this@ScheduleActionViewHolder, it) }
            replayButton.setOnClickListener { onReplayClicked(this@ScheduleActionViewHolder, viewData, it) }

            reminderProgressBar.hide()
            liveButton.hide()
            reminderButton.hide()
            replayButton.hide()

            // Clears any anchor to a button left over from an earlier row before one is chosen
            // below.
            setButtonConstraints(parentId = ConstraintSet.PARENT_ID, targetSide = ConstraintSet.END)

            // First match wins, so isLive beats isScheduled and isFinished. If no branch matches,
            // or its check fails, no button shows and the title runs to the parent's end. For
            // example, a finished session with a stream but showReplayWhenFinished false shows
            // nothing.
            when {
                viewData.isLive -> binding.liveButton.showIfEnabled { viewData.hasSessionStream }
                viewData.isScheduled -> binding.reminderButton.showIfEnabled { viewData.hasSessionStream }
                viewData.isFinished -> binding.replayButton.showIfEnabled {
                    viewData.hasSessionStream && viewData.showReplayWhenFinished
                }
            }
        }
    }

    // Attaches the end of the title to the given side of the anchor view
    private fun setButtonConstraints(@IdRes parentId: Int, targetSide: Int = ConstraintSet.START) {
        // Cloning the current layout keeps every other constraint; only the title's end is cleared
        // and reconnected.
        ConstraintSet().apply {
            clone(binding.contentLayout)
            clear(R.id.session_title, ConstraintSet.END)
            connect(R.id.session_title, ConstraintSet.END, parentId, targetSide)
            applyTo(binding.contentLayout)
        }
    }

    /**
     * Only when the check passes is the button shown and the title's end tied to this view's START
     * (the default targetSide).
     */
    private fun View.showIfEnabled(check: () -> Boolean) {
        if (check()) {
            show()
            setButtonConstraints(parentId = id)
        }
    }

    interface LiveListener {
        fun onLiveClicked(videoSessionId: String, hasSessionStream: Boolean)
    }

    /**
     * Being a fun interface, it can be supplied as a lambda.
     */
    fun interface ReminderListener {
        fun onReminderRequested(sessionCode: String)
    }

    interface ReplayListener {
        fun onReplayClicked(videoSessionId: String)
    }
}
