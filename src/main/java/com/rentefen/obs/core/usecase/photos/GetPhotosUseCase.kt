package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.repository.PhotoRepository

class GetPhotosUseCase(
    private val repository: PhotoRepository
) {

    /**
     * orEmpty turns a null repository answer into an empty list, so callers never see null.
     */
    fun execute(filter: PhotosFilter): List<Photo> {
        return repository.getPhotos(filter).orEmpty()
    }
}
