/*
 * Declares photo access by filter: nullable synchronous lookups, a suspending load that returns
 * Result, and a clear keyed by the same PhotosFilter.
 */
package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter

interface PhotoRepository {
    fun getPhotos(filter: PhotosFilter): List<Photo>?
    /**
     * May return null, like getPhotos above.
     */
    fun getPhotoById(photoId: String): Photo?
    suspend fun loadPhotos(filter: PhotosFilter): Result<List<Photo>>
    fun clearPhotos(filter: PhotosFilter)
}
