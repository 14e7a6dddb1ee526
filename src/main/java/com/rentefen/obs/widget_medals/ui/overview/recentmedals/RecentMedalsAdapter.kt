/*
 * Feeds RecentMedalViewHolder rows from a list of RecentMedalViewData that setItems replaces as a
 * whole, redrawing every row. Each row is inflated from the recent medal item layout with press
 * feedback at 0.8 and has no click handling.
 */
package com.rentefen.obs.widget_medals.ui.overview.recentmedals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.applyPressFeedback
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.model.RecentMedalViewData

internal class RecentMedalsAdapter : RecyclerView.Adapter<RecentMedalViewHolder>() {
    private var items: List<RecentMedalViewData> = listOf()

    /**
     * The list is stored as given, not copied, and every row is redrawn.
     */
    fun setItems(value: List<RecentMedalViewData>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentMedalViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.recent_medal_item,
            parent,
            false
        )
        view.applyPressFeedback(0.8)
        return RecentMedalViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holderRecent: RecentMedalViewHolder, position: Int) {
        holderRecent.bind(items[position])
    }
}
