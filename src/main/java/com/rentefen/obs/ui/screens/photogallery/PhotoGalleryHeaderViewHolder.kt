/*
 * Binds the gallery header row. Its navigation button shows only when a video session id exists,
 * and a click on it requests the video player for that session.
 */
package com.rentefen.obs.ui.screens.photogallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.ItemGalleryHeaderBinding
import tv.obs.ovp.bei.R

class PhotoGalleryHeaderViewHolder(
    itemView: View,
    private val videoSelectionListener: VideoPlayerListener
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        // The layout id also serves as the adapter view type.
        val layoutRes = R.layout.item_gallery_header
    }

    private val binding: ItemGalleryHeaderBinding = ItemGalleryHeaderBinding.bind(itemView)

    fun bind(viewData: PhotoGalleryHeaderData) {
        // With a null id no listener is set, so a recycled holder keeps its old listener, but the
        // button is GONE and cannot be clicked.
        binding.galleryHeaderNavButton.visibility = if (viewData.sessionId == null) View.GONE else View.VISIBLE
        viewData.sessionId?.let { id ->
            binding.galleryHeaderNavButton.setOnClickListener {
                videoSelectionListener.onVideoPlayerRequested(VideoPlayerArgs(id))
            }
        }
    }
}
