/*
 * Fills the photo gallery LiveData for one filter: cached photos are shown at once when present;
 * otherwise it emits Loading and fetches.
 */
package com.rentefen.obs.ui.screens.athletedetails

import androidx.lifecycle.LiveDataScope
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import com.rentefen.obs.widget_photos.model.PhotoListState

class PhotoGalleryLoader(
    private val viewModel: AthleteDetailsViewModel,
    private val photosFilter: PhotosFilter
) {
    suspend fun load(liveDataScope: LiveDataScope<PhotoListState>) = with(liveDataScope) {
        // A null or empty cache falls through to the fetch; a non-empty one ends the load without
        // calling loadPhotos.
        viewModel.getPhotos.execute(photosFilter)?.let {
            if (it.isNotEmpty()) {
                val galleryState = PhotoListState.Loaded(PhotoGalleryMapper.buildPhotoItems(it, true, viewModel.imageHelper))
                return@with emit(galleryState)
            }
        }

        // Loading is emitted before the fetch so the gallery shows progress while loadPhotos runs.
        emit(PhotoListState.Loading)
        // Success with null or empty data maps to Empty and Error maps to Failed; each outcome is
        // emitted once after Loading.
        val state = when (val result = viewModel.loadPhotos.execute(photosFilter)) {
            is Result.Loading -> PhotoListState.Loading
            is Result.Success -> {
                val photos = result.data
                if (photos.isNullOrEmpty()) {
                    // show empty placeholder
                    PhotoListState.Empty
                } else {
                    PhotoListState.Loaded(PhotoGalleryMapper.buildPhotoItems(photos, true, viewModel.imageHelper))
                }
            }
            is Result.Error -> {
                PhotoListState.Failed(result.error)
            }
        }
        emit(state)
    }
}
