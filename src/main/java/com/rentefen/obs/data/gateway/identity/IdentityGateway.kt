/*
 * Declares suspending operations to list a user's favorites, add one by id and type, and remove
 * one.
 */
package com.rentefen.obs.data.gateway.identity

import com.rentefen.obs.core.model.favorite.Favorite
import com.rentefen.obs.core.model.favorite.FavoriteType

interface IdentityGateway {

    suspend fun getFavorites(): List<Favorite>

    suspend fun postFavorite(id: String, type: FavoriteType): Favorite

    suspend fun deleteFavorite(favorite: Favorite)
}
