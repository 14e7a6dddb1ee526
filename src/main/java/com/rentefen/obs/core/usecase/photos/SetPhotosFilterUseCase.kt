package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.usecase.UseCase

/**
 * Returns nothing; the filter goes to the repository's clearPhotos, not loadPhotos.
 */
class SetPhotosFilterUseCase(
    private val repository: PhotoRepository
) : UseCase<PhotosFilter, Unit> {

    override fun execute(filter: PhotosFilter) {
        repository.clearPhotos(filter)
    }
}
