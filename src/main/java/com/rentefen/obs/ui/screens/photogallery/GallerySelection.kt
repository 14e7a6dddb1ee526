/*
 * Serializable choice of a carousel to scroll to: a day index plus a carousel type, defaulting to
 * Int.MIN_VALUE and DAY.
 */
package com.rentefen.obs.ui.screens.photogallery

import androidx.annotation.Keep
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import java.io.Serializable

@Keep
data class GallerySelection(
    val dayIndex: Int = Int.MIN_VALUE,
    val carouselType: PhotoGalleryCarouselType = PhotoGalleryCarouselType.DAY
) : Serializable
