/*
 * Binds a title row inflated from layout photo_title, using PhotoFooterBinding to reach the footer
 * text view.
 */
package com.rentefen.obs.widget_photos.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.data.PhotoTitleIdItem
import com.rentefen.obs.widget_photos.databinding.PhotoFooterBinding

/**
 * Has the same views as PhotoGalleryTitleViewHolder but resolves its text from a title id.
 */
class PhotoTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        val layoutId = R.layout.photo_title
    }

    private val binding = PhotoFooterBinding.bind(itemView)

    fun bind(photoTitleIdItem: PhotoTitleIdItem) {
        binding.apply {
            // The text is set on every bind, so a recycled row never shows the title of a previous
            // item.
            footerText.setTextById(photoTitleIdItem.titleId)
        }
    }
}
