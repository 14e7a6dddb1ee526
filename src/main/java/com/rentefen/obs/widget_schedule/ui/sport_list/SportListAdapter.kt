/*
 * Binds a mutable list of sport rows to a RecyclerView, supporting full replacement or in-place
 * live-state updates matched by session ids.
 */
package com.rentefen.obs.widget_schedule.ui.sport_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.data.model.viewstates.ScheduleSportItemViewData

class SportListAdapter(
    private var items: List<ScheduleSportItemViewData>,
    var listener: SportSelectionListener?,
) : RecyclerView.Adapter<SportViewHolder>() {

    /**
     * Created from the first parent's context and reused for every later view holder.
     */
    private var inflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }

        // attachToRoot is false because RecyclerView attaches the row itself.
        val root = inflater!!.inflate(
            R.layout.sport_list_item,
            parent,
            false
        )

        return SportViewHolder(root)
    }

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount() = items.size

    fun setItems(items: List<ScheduleSportItemViewData>) {
        this.items = items

        // Rebinds every row, since no per-item diff is computed.
        notifyDataSetChanged()
    }

    // Merges each update into the first existing item whose ids cover all of the update's ids
    fun updateItems(updatedItems: List<ScheduleSportItemViewData>) {
        for (newItem in updatedItems) {
            // find returns the first match; an update with no session ids matches the first item,
            // because containsAll of an empty set is true. Updates with no match are dropped.
            val matchedItem = items.find { it.sessionIds.containsAll(newItem.sessionIds) }

            matchedItem?.let { existingItem ->
                existingItem.updateHasLiveUnit(newItem)

                // The item is mutated in place, so only its position needs a rebind.
                notifyItemChanged(items.indexOf(existingItem))
            }
        }
    }
}
