package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.repository.PhotoRepository

/**
 * Returns nothing; the filter goes to the repository's loadPhotos, not fetchPhotos.
 */
class SetPhotosFilterUseCase(
    private val repository: PhotoRepository
) {

    fun execute(filter: PhotosFilter) {
        repository.loadPhotos(filter)
    }
}
