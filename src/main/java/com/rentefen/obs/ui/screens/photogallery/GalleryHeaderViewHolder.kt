/*
 * Binds the empty-state header row of the gallery. Any non-null title id or title string is passed
 * to the widget, together with the optional listener.
 */
package com.rentefen.obs.ui.screens.photogallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.ListingSelectionListener
import com.rentefen.obs.databinding.EmptyDataBinding
import tv.obs.ovp.bei.R

class GalleryHeaderViewHolder(
    itemView: View,
    private val listener: ListingSelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Layout resource for the empty-state row.
         */
        val layoutRes = R.layout.item_gallery_empty
    }

    val binding = EmptyDataBinding.bind(itemView)

    /**
     * Null fields are skipped, so a recycled holder keeps any value it had before.
     */
    fun bindHeader(galleryHeaderData: PhotoGalleryEmptyViewData) {
        galleryHeaderData.titleId?.let { binding.emptyDataWidget.setContentId(it) }
        galleryHeaderData.titleString?.let { binding.emptyDataWidget.setContentString(it) }
        listener?.let { binding.emptyDataWidget.setListener(listener) }
    }
}
