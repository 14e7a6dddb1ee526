/*
 * Holds the "UserFavouriteView" type name and the attribute and relationship keys used by
 * FavouritesResponse.
 */
package com.rentefen.obs.data.gateway.model.response

object FavoritesResponseDef : AbstractResponseDef() {
  const val TYPE = "UserFavouriteView"
  override val type = TYPE

  const val FAVORITE = "favourite"
  const val FAVORITE_TYPE = "favouriteType"

  object Relationships {
    const val USER = "user"
  }
}
