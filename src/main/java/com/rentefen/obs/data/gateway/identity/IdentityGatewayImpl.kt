/*
 * Implements the favorites gateway over FavouritesApi. Fetched and newly created favorites are
 * mapped to core models with toCoreModel, and deletion treats certain failed responses as success
 * rather than errors.
 */
package com.rentefen.obs.data.gateway.identity

import com.rentefen.obs.core.model.favorite.Favorite
import com.rentefen.obs.core.model.favorite.FavoriteType
import com.rentefen.obs.data.gateway.model.request.AddFavoriteRequestBuilder
import com.rentefen.obs.data.gateway.model.response.FavouritesResponse
import com.rentefen.obs.data.service.FavouritesApi
import retrofit2.HttpException

class IdentityGatewayImpl(
    private val userApi: FavouritesApi,
) : IdentityGateway {

    override suspend fun getFavorites(): List<Favorite> =
        userApi.getFavourites().map(FavouritesResponse::toCoreModel)

    override suspend fun postFavorite(id: String, type: FavoriteType): Favorite {
        // The builder is a shared object whose setters hold state until build, so the lock keeps
        // concurrent callers from mixing each other's id and type.
        val request = synchronized(AddFavoriteRequestBuilder) {
            AddFavoriteRequestBuilder.setFavourite(id)
            AddFavoriteRequestBuilder.setFavouriteType(type.value)
            AddFavoriteRequestBuilder.build()
        }
        return userApi.addFavourite(request)
            .toCoreModel()
    }

    override suspend fun deleteFavorite(favorite: Favorite) {
        // Any other non-successful status is thrown as HttpException; successful, 400 and 404
        // responses return normally.
        val response = userApi.removeFavourite(favorite.id)
        // 400 and 404 mean the favorite is already gone
        if (!response.isSuccessful && response.code() != 400 && response.code() != 404) {
            throw HttpException(response)
        }
    }
}
