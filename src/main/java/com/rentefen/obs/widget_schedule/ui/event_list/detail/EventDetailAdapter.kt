/*
 * Adapts a mixed list of schedule rows (phases, schedule items, sessions, items without a session,
 * an empty placeholder and a loading state) to their RecyclerView view holders. Each view type is
 * the layout resource id reported by the matching holder's companion, so the same number picks the
 * holder and is the layout that gets inflated. Listeners and the callback are kept in fields and
 * only handed to holders as they are created. The two update methods change existing item objects
 * in place and notify just their positions, while assigning items redraws the whole list.
 */
package com.rentefen.obs.widget_schedule.ui.event_list.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.loading.EmptyState
import com.rentefen.obs.commonui.loading.LoadingViewHolder
import com.rentefen.obs.widget_schedule.data.model.EmptyItemViewData
import com.rentefen.obs.widget_schedule.data.model.EmptySessionItemViewData
import com.rentefen.obs.widget_schedule.data.model.PhaseItemViewData
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.ui.event_list.EventListListener
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ContentViewHolder
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.PhaseViewHolder
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.PlaceholderViewHolder
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ScheduleActionViewHolder
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ScheduleActionViewHolder.LiveListener
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ScheduleActionViewHolder.ReminderListener
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ScheduleActionViewHolder.ReplayListener
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ScheduleEventViewHolder

public class EventDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Values read only in onCreateViewHolder, so a holder keeps whatever was set when it was
     * created; set these before the list is shown, or later changes reach only newly created
     * holders.
     */
    private var callback: EventListListener? = null
    private var clickListener: LiveListener? = null
    private var toggleListener: ReminderListener? = null
    private var removeListener: ReplayListener? = null

    /**
     * Items shown by this adapter; an empty list is replaced by a single placeholder item
     */
    public var items: List<OptionalIndexedItem> = emptyList()
        set(value) {
            // The placeholder row means the count is at least 1 after any assignment; only the
            // initial emptyList, which does not pass through this setter, gives a count of 0.
            field = if (value.isEmpty()) {
                listOf(EmptyItemViewData)
            } else {
                value
            }

            // Every row is rebound; use updateScheduleItems or updateSessions to refresh single
            // rows instead.
            notifyDataSetChanged()
        }

    public fun setClickListener(listener: LiveListener) {
        clickListener = listener
    }

    public fun setToggleListener(listener: ReminderListener) {
        toggleListener = listener
    }

    public fun setRemoveListener(listener: ReplayListener) {
        removeListener = listener
    }

    public fun setCallback(value: EventListListener?) {
        callback = value
    }

    /**
     * Update only the schedule items that have been changed
     *
     * @param updatedItems    the updated schedule items
     */
    public fun updateScheduleItems(updatedItems: List<ScheduleItemViewData>) {
        // Matching is by scheduleItemId and only the first match is used; updates without a match
        // are ignored. Example: items = [phase, schedule id 5, session] and an update for id 5
        // mutate the object at index 1 and notify position 1.
        val currentItems = items.filterIsInstance<ScheduleItemViewData>()

        updatedItems.forEach { new ->
            val old = currentItems.firstOrNull { it.scheduleItemId == new.scheduleItemId }
            if (old != null) {
                // The existing object is changed rather than replaced, so onBindViewHolder later
                // reads the new status from the same list entry.
                old.copyStatus(new)
                notifyItemChanged(items.indexOf(old))
            }
        }
    }

    /**
     * Update only the sessions that have been changed
     *
     * @param updatedSessions    the updated sessions
     */
    public fun updateSessions(updatedSessions: List<SessionItemViewData>) {
        // Same flow as updateScheduleItems, but matched by videoSessionId and copied with
        // copyStateFrom.
        val currentSessions = items.filterIsInstance<SessionItemViewData>()

        updatedSessions.forEach { new ->
            val old = currentSessions.firstOrNull { it.videoSessionId == new.videoSessionId }
            if (old != null) {
                old.copyStateFrom(new)
                notifyItemChanged(items.indexOf(old))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned value is a layout id, which onCreateViewHolder inflates directly.
     */
    @LayoutRes
    override fun getItemViewType(position: Int): Int {
        // Any item type not listed here throws IllegalStateException through error().
        return when (val item = items[position]) {
            is PhaseItemViewData -> PhaseViewHolder.getViewType()
            is ScheduleItemViewData -> ScheduleEventViewHolder.getViewType()
            is SessionItemViewData -> ScheduleActionViewHolder.getViewType()
            is EmptySessionItemViewData -> ContentViewHolder.getViewType()
            is EmptyItemViewData -> PlaceholderViewHolder.getViewType()
            is EmptyState -> LoadingViewHolder.layoutId
            else -> error("Unknown view data at position: $position")
        }
    }

    /**
     * The casts hold because each holder was created from the view type of the same item class;
     * placeholder and loading rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScheduleActionViewHolder -> holder.bind(items[position] as SessionItemViewData)
            is PhaseViewHolder -> holder.bind(items[position] as PhaseItemViewData)
            is ScheduleEventViewHolder -> holder.bind(items[position] as ScheduleItemViewData)
            is ContentViewHolder -> holder.bind(items[position] as EmptySessionItemViewData)
            is PlaceholderViewHolder -> {
                // do nothing
            }
            is LoadingViewHolder -> {
                // do nothing
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Works only because every view type is a layout id; attachToRoot is false because
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            // The callback value at this moment is passed in and kept by the holder.
            ScheduleEventViewHolder.getViewType() -> ScheduleEventViewHolder(view, callback)
            ScheduleActionViewHolder.getViewType() -> ScheduleActionViewHolder(view, clickListener, toggleListener, removeListener)
            PhaseViewHolder.getViewType() -> PhaseViewHolder(view)
            ContentViewHolder.getViewType() -> ContentViewHolder(view)
            PlaceholderViewHolder.getViewType() -> PlaceholderViewHolder(view)
            LoadingViewHolder.layoutId -> LoadingViewHolder(view)
            else -> error("Unknown viewType $viewType")
        }
    }

}
