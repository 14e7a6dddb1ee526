/*
 * Binds one carousel preview row: a circle-cropped thumbnail, a description, a title chosen by
 * carousel type, and a click that reports the row to the gallery selection listener. The binding
 * is read once per holder, and each bindPreview call overwrites the views and the click handler
 * with the data it is given.
 */
package com.rentefen.obs.widget_photos.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.widget_photos.databinding.PhotoItemBinding
import com.rentefen.obs.widget_photos.model.CarouselPreviewViewData

internal class CarouselPreviewViewHolder(
    itemView: View,
    private val listener: PhotoGalleryPreviewWidget.GalleryItemSelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    private val binding = PhotoItemBinding.bind(itemView)

    fun bindPreview(
        carouselPreviewViewData: CarouselPreviewViewData
    ) {
        Glide.with(itemView.context)
            .load(carouselPreviewViewData.previewThumbnailUrl)
            .circleCrop()
            .into(binding.image)
        binding.description.setTextById(carouselPreviewViewData.previewTitleById)

        // A DAY title gets the day index as a string under the name dayIndex, so 3 becomes "3".
        // Types other than the three listed leave the title as it was.
        when (carouselPreviewViewData.carouselType) {
            PhotoGalleryCarouselType.DAY -> {
                binding.title.setTextById(
                    "general/olympicDayIndex",
                    Pair(
                        "dayIndex",
                        carouselPreviewViewData.previewSubtitleDayIndex.toString()
                    )
                )
            }

            PhotoGalleryCarouselType.OPENING_CEREMONY -> {
                binding.title.setTextById("photogallery/openingCeremony")
            }

            PhotoGalleryCarouselType.CLOSING_CEREMONY -> {
                binding.title.setTextById("photogallery/closingCeremony")
            }

            else -> {}
        }
        // This is set on every bind, so a recycled row reports its current data. The day index
        // goes out as the carouselId argument. With no listener, the click does nothing.
        itemView.setOnClickListener {
            listener?.onItemSelected(
                carouselPreviewViewData.previewSubtitleDayIndex,
                carouselPreviewViewData.carouselType
            )
        }
    }
}
