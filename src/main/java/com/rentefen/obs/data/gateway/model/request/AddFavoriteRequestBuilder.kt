/*
 * Collects a favourite value and its type, then nests them into attributes, data and request
 * objects in build. As an object it holds one process-wide state, and values stay set after build,
 * so a later build reuses them unless overwritten.
 */
package com.rentefen.obs.data.gateway.model.request

object AddFavoriteRequestBuilder {

  private var favourite: String? = null
  private var favouriteType: String? = null

  fun setFavourite(value: String) {
    this.favourite = value
  }

  fun setFavouriteType(value: String) {
    this.favouriteType = value
  }

  fun build(): AddFavoriteRequest {
    // Throws IllegalStateException if either setter was never called.
    val favourite = checkNotNull(favourite, { "Favourite and FavouriteType must be not null" })
    val favouriteType = checkNotNull(favouriteType, { "Favourite and FavouriteType must be not null" })

    return AddFavoriteRequest(
      data_ = AddFavoriteRequestData(
        attributes = AddFavoriteRequestDataAttributes(
          favorite = favourite,
          favoriteType = favouriteType
        )
      )
    )

  }
}
