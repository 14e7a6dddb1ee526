package com.rentefen.obs.widget_photos.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.data.PhotoGalleryTitleStringData
import com.rentefen.obs.widget_photos.databinding.PhotoFooterBinding

/**
 * Same views and binding as PhotoTitleViewHolder, in a layout of its own since the layout id is the
 * view type. This one shows the title string as given, with no id lookup.
 */
class PhotoGalleryTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        val layoutId = R.layout.photo_gallery_title
    }

    private val binding = PhotoFooterBinding.bind(itemView)

    fun bind(photoGalleryTitleStringData: PhotoGalleryTitleStringData) {
        binding.apply {
            footerText.text = photoGalleryTitleStringData.title
        }
    }
}
