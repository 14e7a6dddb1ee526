/*
 * Supplies preview items to CarouselPreviewViewHolder rows inflated from photo_preview. Each bind
 * passes the item at that position to bindPreview. The selection listener is handed to each holder
 * when the holder is created.
 */
package com.rentefen.obs.widget_photos.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.model.CarouselPreviewViewData

internal class PhotoGalleryPreviewAdapter : RecyclerView.Adapter<CarouselPreviewViewHolder>() {

    /**
     * This is read only in onCreateViewHolder, so setSelectionListener must run before rows are
     * created. Holders made earlier keep the listener they got, which may be null.
     */
    private var listener: PhotoGalleryPreviewWidget.GalleryItemSelectionListener? = null

    /**
     * Replacing the list triggers a full notifyDataSetChanged, so every visible row rebinds. No
     * diffing is done.
     */
    var photos: List<CarouselPreviewViewData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: CarouselPreviewViewHolder, position: Int) {
        holder.bindPreview(photos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselPreviewViewHolder {
        val itemView = parent.inflate(R.layout.photo_preview)
        return CarouselPreviewViewHolder(itemView, listener)
    }

    fun setSelectionListener(listener: PhotoGalleryPreviewWidget.GalleryItemSelectionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = photos.size

    companion object
}
