/*
 * A named favorite with its type; id defaults to LOCAL_FAVORITE_ID.
 */
package com.rentefen.obs.core.model.favorite

const val LOCAL_FAVORITE_ID = "local_id"

data class Favorite(
    val favorite: String,
    val favoriteType: FavoriteType,
    val id: String = LOCAL_FAVORITE_ID
)
