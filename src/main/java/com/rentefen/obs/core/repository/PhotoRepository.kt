package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter

interface PhotoRepository {
    fun getPhotos(filter: PhotosFilter): List<Photo>
    /**
     * May return null; fetchPhotos below nests a nullable list inside a nullable Result.
     */
    fun getPhotoById(id: String): Photo?
    suspend fun fetchPhotos(filter: PhotosFilter): Result<List<Photo>?>?
    fun loadPhotos(filter: PhotosFilter)
}
