/*
 * Feeds a RecyclerView a mixed list of gallery text items: descriptions, titles given by id, and
 * titles given as plain strings. Each item's class picks a view type. That type doubles as the
 * layout inflated in onCreateViewHolder, and onBindViewHolder matches the holder class back to the
 * item, so the cast holds.
 */
package com.rentefen.obs.widget_photos.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_photos.data.PhotoGalleryData
import com.rentefen.obs.widget_photos.data.PhotoGalleryDescriptionData
import com.rentefen.obs.widget_photos.data.PhotoGalleryTitleStringData
import com.rentefen.obs.widget_photos.data.PhotoTitleIdItem

class DescriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<PhotoGalleryData> = emptyList()

    private lateinit var inflater: LayoutInflater

    /**
     * Replaces the whole list and redraws every row instead of computing a diff.
     */
    fun setItems(value: List<PhotoGalleryData>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any PhotoGalleryData subclass other than these three throws here, before a holder is made.
     * The three layoutIds must differ, because the first matching branch wins in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PhotoGalleryDescriptionData -> PhotoDescriptionViewHolder.layoutId
            is PhotoTitleIdItem -> PhotoTitleViewHolder.layoutId
            is PhotoGalleryTitleStringData -> PhotoGalleryTitleViewHolder.layoutId
            else -> throw IllegalStateException("Unknown view data at position: $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoDescriptionViewHolder) {
            holder.bind(items[position] as PhotoGalleryDescriptionData)
        } else if (holder is PhotoTitleViewHolder) {
            holder.bind(items[position] as PhotoTitleIdItem)
        } else if (holder is PhotoGalleryTitleViewHolder) {
            holder.bind(items[position] as PhotoGalleryTitleStringData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is built from the first parent's context and reused for all later holders.
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }

        return when (viewType) {
            PhotoDescriptionViewHolder.layoutId -> {
                PhotoDescriptionViewHolder(inflater.inflate(viewType, parent, false))
            }

            PhotoTitleViewHolder.layoutId -> {
                PhotoTitleViewHolder(inflater.inflate(viewType, parent, false))
            }

            PhotoGalleryTitleViewHolder.layoutId -> {
                PhotoGalleryTitleViewHolder(inflater.inflate(viewType, parent, false))
            }

            else -> {
                throw IllegalStateException("Unknown viewType $viewType")
            }
        }
    }
}
