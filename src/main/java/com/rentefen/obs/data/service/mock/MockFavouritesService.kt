package com.rentefen.obs.data.service.mock

import com.rentefen.obs.data.gateway.model.request.AddFavoriteRequest
import com.rentefen.obs.data.gateway.model.response.FavouritesResponse
import com.rentefen.obs.data.service.FavouritesApi
import moe.banana.jsonapi2.ArrayDocument
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implements FavouritesApi; all three operations are suspend functions.
 */
class MockFavouritesService : FavouritesApi {

    override suspend fun getFavourites(): ArrayDocument<FavouritesResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun removeFavourite(favouriteId: String): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    override suspend fun addFavourite(request: AddFavoriteRequest): FavouritesResponse {
        TODO("Not yet implemented")
    }
}
