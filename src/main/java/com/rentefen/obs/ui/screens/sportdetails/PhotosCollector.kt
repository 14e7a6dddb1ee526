/*
 * LiveData builder block that emits photo gallery state. Photos that getPhotos already returns are
 * shown at once; otherwise Loading is emitted and loadPhotos runs with the same filter.
 */
package com.rentefen.obs.ui.screens.sportdetails

import androidx.lifecycle.LiveDataScope
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import com.rentefen.obs.widget_photos.model.PhotoListState

class PhotosCollector(private val viewModel: SportDetailsViewModel): suspend (LiveDataScope<PhotoListState>) -> Unit {

    override suspend fun invoke(data: LiveDataScope<PhotoListState>) {
        var photos = viewModel.getPhotos.execute(viewModel.photosFilter)

        // Null and empty are treated alike, so an empty first result always leads to loadPhotos.
        if (!photos.isNullOrEmpty()) {
            data.emit(
                PhotoListState.Loaded(
                    PhotoGalleryMapper.buildPhotoItems(photos, true, viewModel.imageHelper)
                )
            )
        } else {
            // Loading goes out before the load call, so the UI shows progress while it runs. An
            // Error result becomes Failed carrying its error.
            data.emit(PhotoListState.Loading)
            data.emit(when (val photosResult = viewModel.loadPhotos.execute(viewModel.photosFilter)) {
                is Result.Loading -> PhotoListState.Loading
                is Result.Success -> {
                    photos = photosResult.data
                    PhotoListState.Loaded(PhotoGalleryMapper.buildPhotoItems(photos, true, viewModel.imageHelper))
                }
                is Result.Error -> PhotoListState.Failed(photosResult.error)
            })
        }
    }
}
