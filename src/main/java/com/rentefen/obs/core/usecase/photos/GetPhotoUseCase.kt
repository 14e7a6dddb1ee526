/*
 * Looks up one photo by id synchronously through the repository; a null passes straight to the
 * caller.
 */
package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.repository.PhotoRepository

class GetPhotoUseCase(
    private val repository: PhotoRepository
) {

    fun execute(id: String): Photo? {
        return repository.getPhotoById(id)
    }
}
