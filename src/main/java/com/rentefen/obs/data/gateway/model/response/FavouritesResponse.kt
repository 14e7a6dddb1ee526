/*
 * Converts a JSON:API "UserFavouriteView" resource into a core Favorite, turning the favouriteType
 * string into a FavoriteType.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.favorite.Favorite
import com.rentefen.obs.core.model.favorite.FavoriteType
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = FavoritesResponseDef.TYPE)
data class FavouritesResponse(
  @field:Json(name = FavoritesResponseDef.FAVORITE)
  var favorite: String? = null,

  @field:Json(name = FavoritesResponseDef.FAVORITE_TYPE)
  var attributeType: String? = null,

  @field:Json(name = FavoritesResponseDef.Relationships.USER)
  var user: HasOne<UserResponse>? = null
) : Resource() {
  /**
   * This needs both the favourite and favouriteType attributes; if either is null, the !! operator
   * throws a NullPointerException.
   */
  fun toCoreModel(): Favorite {
    return Favorite(
      favorite = favorite!!,
      favoriteType = FavoriteType.toFavoriteType(attributeType!!),
      id = id
    )
  }
}
