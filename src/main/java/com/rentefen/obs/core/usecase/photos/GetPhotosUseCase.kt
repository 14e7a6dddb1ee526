/*
 * Reads photos for a filter synchronously from the repository; orEmpty turns a null result into an
 * empty list, so callers never receive null.
 */
package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.usecase.UseCase

class GetPhotosUseCase(
    private val repository: PhotoRepository
) : UseCase<PhotosFilter, List<Photo>> {

    override fun execute(filter: PhotosFilter): List<Photo> {
        return repository.getPhotos(filter).orEmpty()
    }
}
