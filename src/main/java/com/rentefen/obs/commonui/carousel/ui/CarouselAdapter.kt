/*
 * Feeds a list of carousel items into a RecyclerView and picks one view holder for each item
 * subclass. getItemViewType returns the holder's viewType, onCreateViewHolder inflates with that
 * same value and builds the matching holder, and onBindViewHolder casts the item back to the
 * subclass that holder expects. Holders receive lambdas that read the listener fields at click
 * time, so listeners can be set or replaced after holders exist. Assigning a new list redraws
 * everything.
 */
package com.rentefen.obs.commonui.carousel.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.carousel.ui.viewholders.AthleteViewHolder
import com.rentefen.obs.commonui.carousel.ui.viewholders.SportViewHolder
import com.rentefen.obs.commonui.carousel.ui.viewholders.VideoViewHolder
import com.rentefen.obs.commonui.carousel.ui.viewholders.VodViewHolder
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.listeners.ItemClickListener
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener

class CarouselAdapter(carouselItems: List<CarouselItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives athlete selections raised by AthleteViewHolder.
     */
    var itemClickListener: AthleteSelectionListener? = null

    var titleClickListener: ItemClickListener? = null

    /**
     * Receives dismissals from sport holders, keyed by a String sport id.
     */
    var sportClickListener: ItemDismissListener? = null

    /**
     * Shared by video and VOD holders for playback requests.
     */
    var videoSelectionListener: VideoPlayerListener? = null

    var items = carouselItems
        set(value) {
            field = value
            // A full refresh with no diffing, so every visible holder rebinds and item change
            // animations are skipped.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * The same value is handed to parent.inflate in onCreateViewHolder, so each holder's viewType
     * also selects what gets inflated.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CarouselItem.FeaturedAthleteItem -> AthleteViewHolder.viewType
        is CarouselItem.FeaturedSportItem -> SportViewHolder.viewType
        is CarouselItem.SportExplanationItem -> VodViewHolder.viewType
        is CarouselItem.FieldOfPlayItem -> VideoViewHolder.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only sport holders use this flag, and it is true when there are two or more items. For
        // example, 1 item gives false and 3 items give true.
        val buttonVisibility = items.size > 1
        // The casts hold only while this when and getItemViewType pair each subclass with the same
        // holder. A mismatch throws ClassCastException.
        when (holder) {
            is AthleteViewHolder -> holder.bindItem(items[position] as CarouselItem.FeaturedAthleteItem)
            is SportViewHolder -> holder.bindItem(items[position] as CarouselItem.FeaturedSportItem, buttonVisibility)
            is VideoViewHolder -> holder.bindItem(items[position] as CarouselItem.FieldOfPlayItem)
            is VodViewHolder -> holder.bindItem(items[position] as CarouselItem.SportExplanationItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = parent
        .inflate(viewType)
        .let { view ->
            when (viewType) {
                // The lambda reads itemClickListener on each click. A null listener makes the
                // click do nothing, and a later assignment takes effect without recreating
                // holders.
                AthleteViewHolder.viewType -> AthleteViewHolder(view) {
                    itemClickListener?.onAthleteSelected(it)
                }

                // The holder gets a wrapper rather than sportClickListener itself, so it keeps a
                // fixed object while the adapter's listener may change or stay null.
                SportViewHolder.viewType -> SportViewHolder(view, object : ItemDismissListener {
                    override fun onItemDismissed(sportId: String) {
                        sportClickListener?.onItemDismissed(sportId)
                    }
                })

                VideoViewHolder.viewType -> VideoViewHolder(view) {
                    videoSelectionListener?.onVideoPlayerRequested(it)
                }

                // VOD holders take two callbacks. The first requests playback and the second
                // forwards title clicks to titleClickListener.
                VodViewHolder.viewType -> VodViewHolder(view, {
                    videoSelectionListener?.onVideoPlayerRequested(it)
                }, {
                    titleClickListener?.onItemClick(it)
                })

                else -> throw IllegalStateException("Type $viewType is not supported")
            }
        }
}
