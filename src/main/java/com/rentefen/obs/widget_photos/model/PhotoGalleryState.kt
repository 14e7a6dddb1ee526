/*
 * Closed set of gallery load states, so a `when` over it must cover Loading, Failed and Loaded.
 */
package com.rentefen.obs.widget_photos.model

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.widget_photos.ui.PhotoGalleryPreviewWidget

sealed class PhotoGalleryState {
    object Loading : PhotoGalleryState()
    data class Failed(val error: DomainError) : PhotoGalleryState()
    /**
     * carousels may be null, but preview data is required.
     */
    data class Loaded(
        val carousels: List<CarouselPreviewViewData>?,
        val photoGalleryPreviewData: PhotoGalleryPreviewWidget.PreviewData
    ) : PhotoGalleryState()
}
