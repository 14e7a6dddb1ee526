/*
 * Binds one carousel row of the gallery list. The page listener is attached once when the holder
 * is built, and each bindCarousel call passes only the non-null parts of the carousel data to the
 * carousel widget.
 */
package com.rentefen.obs.ui.screens.photogallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.databinding.ItemCarouselBinding
import com.rentefen.obs.widget_photos.model.PhotoGalleryCarouselData
import com.rentefen.obs.widget_photos.ui.PhotoSelectionListener
import tv.obs.ovp.bei.R

class CarouselViewHolder(
    itemView: View,
    private val photoSelectionListener: PhotoSelectionListener,
    completionListener: SimpleCompletionListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Layout resource for rows of this kind.
         */
        val layoutRes = R.layout.item_carousel_container_layout
    }

    /**
     * The page listener is set once per holder, not on each bind. A null completionListener leaves
     * it unset.
     */
    val binding = ItemCarouselBinding.bind(itemView).apply {
        completionListener?.let { itemCarousel.setPageListener(completionListener) }
    }

    fun bindCarousel(photoGalleryCarouselData: PhotoGalleryCarouselData) {
        // Null fields leave the widget as it was, so a recycled holder can keep the title or
        // descriptions of its previous item. When both title forms are given, the string is
        // applied after the id.
        photoGalleryCarouselData.titleId?.let { binding.itemCarousel.setTitleById(it) }
        photoGalleryCarouselData.titleString?.let { binding.itemCarousel.setTitleByString(it) }
        photoGalleryCarouselData.descriptions?.let { binding.itemCarousel.setDescriptions(it) }
        // The selection listener and the scroll back to the start happen only when photos are
        // present. Scrolling to the start keeps a recycled row from showing the previous
        // carousel's scroll position.
        photoGalleryCarouselData.photosViewData?.let {
            binding.itemCarousel.setPhotos(it)
            binding.itemCarousel.scrollToStart()
            binding.itemCarousel.setSelectionListener(photoSelectionListener)
        }
    }
}
