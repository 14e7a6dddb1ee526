/*
 * Feeds VideoCardViewData entries into a RecyclerView, inflating one image_triple card per entry
 * and handing the shared selection listener to each card as it is bound.
 */
package com.rentefen.obs.widget_videos.videoherowidget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.model.VideoCardViewData

internal class CardAdapter : RecyclerView.Adapter<CardViewHolder>() {

    var items: List<VideoCardViewData> = emptyList()
        set(value) {
            field = value
            // Any new list rebinds every visible card, because no per-item difference is computed.
            notifyDataSetChanged()
        }

    /**
     * This is read on each bind, so a listener set later reaches only cards bound after that.
     */
    var selectionListener: VideoPlayerListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.image_triple, parent, false)
        )

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position], selectionListener)
    }
}
