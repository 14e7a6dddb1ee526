/*
 * Closed set of photo list states; Empty is a distinct case from Loaded, whose photos list may
 * itself be null.
 */
package com.rentefen.obs.widget_photos.model

import com.rentefen.obs.core.model.error.DomainError

sealed class PhotoListState {
    data class Failed(val error: DomainError) : PhotoListState()
    data class Loaded(val photos: List<PhotoViewData>?) : PhotoListState()
    object Empty : PhotoListState()
    object Loading : PhotoListState()
}
