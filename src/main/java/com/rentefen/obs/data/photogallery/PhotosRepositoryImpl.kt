/*
 * Loads the photos for a filter from the games service page by page and keeps them in memory for
 * synchronous lookups. loadPhotos fills two maps: photos by id, and the ordered id list for each
 * filter hash. getPhotos and getPhotoById read those maps, and clearPhotos drops only a filter's
 * id list. A failure becomes Result.Error after it is logged and, in most cases, reported.
 */
package com.rentefen.obs.data.photogallery

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.gateway.games.GamesService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class PhotosRepositoryImpl(
    private val gateway: GamesService,
    diagnosticsLogger: DiagnosticsLogger,

    /**
     * coroutine dispatcher
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseRepository(diagnosticsLogger), PhotoRepository {
    /**
     * Shared by all filters; a later load overwrites entries with the same id, and nothing here
     * removes them.
     */
    private val photosById = ConcurrentHashMap<PhotoId, Photo>()

    /**
     * Keyed by filter.hashCode(), so two filters whose hashes are equal share one entry.
     */
    private val photoIdsByFilter = ConcurrentHashMap<
            Int, // filter hash
            List<PhotoId>
            >()

    /**
     * Null if the filter was never loaded or has been cleared; mapNotNull drops any ids whose
     * photo is missing.
     */
    override fun getPhotos(filter: PhotosFilter): List<Photo>? =
        photoIdsByFilter[filter.hashCode()]?.mapNotNull { photosById[it] }

    override fun clearPhotos(filter: PhotosFilter) {
        // The photos stay in photosById, so getPhotoById still finds them.
        photoIdsByFilter.remove(filter.hashCode())
    }

    override fun getPhotoById(photoId: String): Photo? =
        photosById[PhotoId(photoId)]


    override suspend fun loadPhotos(filter: PhotosFilter): Result<List<Photo>> =
        withContext(dispatcher) {
            try {
                val items = mutableListOf<Photo>()

                // page loop
                var offset = 0
                // Runs at least once from offset 0, moves to each response's nextOffset, and stops
                // when hasNext is false.
                do {
                    val response = gateway.getPhotos(
                        filter = filter,
                        offset = offset,
                    )
                    items += response.items
                    offset = response.nextOffset
                } while (response.hasNext)


                // Both caches are written only after every page succeeds, so a failure partway
                // leaves the filter's earlier entry as it was.
                items.forEach {
                    photosById[it.id] = it
                }
                photoIdsByFilter[filter.hashCode()] = items.map { it.id }

                Result.Success(data = items)
            } catch (e: Exception) {
                // Logs only when a Timber tree is planted.
                if (Timber.treeCount() > 0)
                    Timber.e("Repository error while getting data: ${e.message}")

                // Cancellation and host-lookup failures are logged but not reported; HTTP errors
                // go to reportHttpError, and all other errors go to the diagnostics logger.
                if (e !is CancellationException && e !is UnknownHostException) {
                    if (e is HttpException)
                        reportHttpError(e)
                    else
                        diagnosticsLogger.logException(e)
                }

                Result.Error(error = mapException(e))
            }
        }
}
