package com.rentefen.obs.data.service.mock

import com.rentefen.obs.data.gateway.model.request.AddFavoriteRequest
import com.rentefen.obs.data.gateway.model.response.FavouritesResponse
import com.rentefen.obs.data.service.FavouritesApi
import moe.banana.jsonapi2.ArrayDocument
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Implements FavouritesApi; all three operations are suspend functions. The user's favourites are
 * kept in memory, each under the id it was given when added.
 */
class MockFavouritesService : FavouritesApi {

    private val favourites = mutableListOf<FavouritesResponse>()
    private var lastId = 0

    override suspend fun getFavourites(): ArrayDocument<FavouritesResponse> = synchronized(favourites) {
        ArrayDocument<FavouritesResponse>().apply { addAll(favourites) }
    }

    /**
     * An unknown id answers 404, as the service does for a favourite that is already gone.
     */
    override suspend fun removeFavourite(favouriteId: String): Response<ResponseBody> = synchronized(favourites) {
        if (favourites.removeAll { it.id == favouriteId }) {
            Response.success(204, "".toResponseBody(null))
        } else {
            Response.error(404, "".toResponseBody(null))
        }
    }

    override suspend fun addFavourite(request: AddFavoriteRequest): FavouritesResponse = synchronized(favourites) {
        val attributes = request.data_.attributes
        FavouritesResponse(attributes.favorite, attributes.favoriteType).also {
            it.id = "favourite-${++lastId}"
            favourites += it
        }
    }
}
