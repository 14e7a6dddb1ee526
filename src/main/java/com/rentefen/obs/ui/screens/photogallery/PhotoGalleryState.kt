/*
 * Holds the three states the photo gallery screen can show: a loading state, a failure that
 * carries its error, or the loaded items.
 */
package com.rentefen.obs.ui.screens.photogallery

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.error.DomainError

sealed class PhotoGalleryState {
    object Loading : PhotoGalleryState()
    data class Failed(val error: DomainError) : PhotoGalleryState()
    data class Loaded(val carousels: List<OptionalIndexedItem>) : PhotoGalleryState()
}
