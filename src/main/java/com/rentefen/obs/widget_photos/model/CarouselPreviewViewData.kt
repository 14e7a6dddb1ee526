/*
 * Immutable holder for one carousel preview: its thumbnail URL, title, subtitle day index and
 * carousel type.
 */
package com.rentefen.obs.widget_photos.model

import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType

data class CarouselPreviewViewData(
    val previewThumbnailUrl: String,
    val previewTitleById: String,
    val previewSubtitleDayIndex: Int,
    val carouselType: PhotoGalleryCarouselType
)
