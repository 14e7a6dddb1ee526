/*
 * Feeds a RecyclerView a mixed list of gallery items, using a layout resource id for each item
 * class as its view type. getItemViewType picks the layout. onCreateViewHolder inflates that
 * layout and builds the matching holder with the listener it needs. onBindViewHolder then casts
 * the item back to the class that chose that holder. Assigning viewData redraws the whole list.
 */
package com.rentefen.obs.ui.screens.photogallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.listeners.ListingSelectionListener
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.widget_photos.model.PhotoGalleryCarouselData
import com.rentefen.obs.widget_photos.ui.PhotoSelectionListener

class PhotoGalleryAdapter(
    private val photoSelectionListener: PhotoSelectionListener,
    private val videoSelectionListener: VideoPlayerListener,
    private val emptyStateListener: ListingSelectionListener?,
    private val photoItemListener: SimpleCompletionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var inflater: LayoutInflater

    /**
     * Only reassigning the list notifies the RecyclerView, and every row is rebound because no
     * diff is computed.
     */
    var viewData: List<OptionalIndexedItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return viewData.size
    }

    /**
     * Any item class other than these three throws, so viewData must hold only these types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewData[position]) {
            is PhotoGalleryHeaderData -> PhotoGalleryHeaderViewHolder.layoutRes
            is PhotoGalleryCarouselData -> CarouselViewHolder.layoutRes
            is PhotoGalleryEmptyViewData -> GalleryHeaderViewHolder.layoutRes
            else -> throw IllegalStateException("Unknown view data at position $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because getItemViewType chose this holder for the item at the same
        // position. A holder of any other class is left unbound.
        when (holder) {
            is PhotoGalleryHeaderViewHolder -> {
                holder.bind(viewData[position] as PhotoGalleryHeaderData)
            }
            is CarouselViewHolder -> {
                holder.bindCarousel(viewData[position] as PhotoGalleryCarouselData)
            }
            is GalleryHeaderViewHolder -> {
                holder.bindHeader(viewData[position] as PhotoGalleryEmptyViewData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }
        // viewType is passed straight to inflate, so it must be one of the layout ids returned by
        // getItemViewType.
        return when (viewType) {
            PhotoGalleryHeaderViewHolder.layoutRes -> {
                val headerView = inflater.inflate(viewType, parent, false)
                PhotoGalleryHeaderViewHolder(
                    headerView,
                    videoSelectionListener
                )
            }
            CarouselViewHolder.layoutRes -> {
                val carouselView = inflater.inflate(viewType, parent, false)
                CarouselViewHolder(
                    carouselView,
                    photoSelectionListener,
                    photoItemListener
                )
            }
            GalleryHeaderViewHolder.layoutRes -> {
                val headerView = inflater.inflate(viewType, parent, false)
                GalleryHeaderViewHolder(
                    headerView,
                    emptyStateListener
                )
            }
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }
}
