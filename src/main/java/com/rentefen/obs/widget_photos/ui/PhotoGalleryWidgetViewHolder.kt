/*
 * Binds a gallery row by handing its title and photo list to the carousel view in layout
 * photo_gallery_widget. It also passes the selection listener given to this holder when it was
 * constructed.
 */
package com.rentefen.obs.widget_photos.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.databinding.PhotoCarouselBinding

class PhotoGalleryWidgetViewHolder(
    itemView: View,
    private val photoSelectionListener: PhotoSelectionListener
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        val layoutId = R.layout.photo_gallery_widget
    }

    private val binding = PhotoCarouselBinding.bind(itemView)

    fun bind(photoGalleryWidgetViewData: PhotoGalleryWidgetViewData) {
        binding.apply {
            carousel.apply {
                // The title string is passed as is to setTitleByIdWithOptionalSpace.
                setTitleByIdWithOptionalSpace(photoGalleryWidgetViewData.title)
                setPhotos(photoGalleryWidgetViewData.photosViewData)
                // The same listener instance is set again on every bind and stays fixed for the
                // life of this holder.
                setSelectionListener(photoSelectionListener)
            }
        }
    }
}
