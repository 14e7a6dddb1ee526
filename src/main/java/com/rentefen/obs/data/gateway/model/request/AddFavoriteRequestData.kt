/*
 * Data part of the add-favourite request body; type defaults to "UserFavouriteView" when not
 * given.
 */
package com.rentefen.obs.data.gateway.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteRequestData(
        val type: String = "UserFavouriteView",
        val attributes: com.rentefen.obs.data.gateway.model.request.AddFavoriteRequestDataAttributes
)
