/*
 * Suspends while the repository's loadPhotos runs for the given filter, then returns its Result
 * unchanged, so the caller handles success and failure.
 */
package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class FetchPhotosUseCase(
    private val repository: PhotoRepository
) : AsyncUseCase<PhotosFilter, List<Photo>> {

    override suspend fun execute(filter: PhotosFilter): Result<List<Photo>> {
        return repository.loadPhotos(filter)
    }
}
