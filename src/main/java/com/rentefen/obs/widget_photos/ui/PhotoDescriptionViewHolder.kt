/*
 * Binds one description row: the text comes from the item's content id and the amount is formatted
 * by FormatUtil. The amount view is shown or hidden depending on the description type.
 */
package com.rentefen.obs.widget_photos.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.data.DescriptionType
import com.rentefen.obs.widget_photos.data.PhotoGalleryDescriptionData
import com.rentefen.obs.widget_photos.databinding.PhotoCaptionBinding

class PhotoDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        val layoutId = R.layout.photo_description
    }

    private val binding = PhotoCaptionBinding.bind(itemView)

    fun bind(photoDescriptionItem: PhotoGalleryDescriptionData) {
        binding.apply {
            text.setTextById(photoDescriptionItem.contentId)
            amount.text = FormatUtil.formatAmount(photoDescriptionItem.amount)
            // Only CEREMONY items hide the amount, using GONE so it takes no space; every other
            // type shows it. Visibility is set on every bind, so a recycled holder does not keep
            // GONE from an earlier ceremony item.
            amount.visibility =
                if (photoDescriptionItem.descriptionType == DescriptionType.CEREMONY) View.GONE else View.VISIBLE
        }
    }
}
