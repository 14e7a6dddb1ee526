/*
 * Shows a list of event names, one plain TextView row per string, and lets ListAdapter diff each
 * new list against the last one.
 */
package com.rentefen.obs.commonui.eventlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The events of a sport, one name a row.
 */
class EventListAdapter : ListAdapter<String, EventListAdapter.EventViewHolder>(SAME_TEXT) {

    class EventViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.textView.text = getItem(position)
    }

    private companion object {
        /**
         * Identity and contents are both string equality, so a changed name counts as removal plus
         * insertion: A, B then A, C removes B and inserts C.
         */
        val SAME_TEXT = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
