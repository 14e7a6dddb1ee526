/*
 * Declares Retrofit calls on the me/favourites path that list entries, add one from a request
 * body, and delete one by id.
 */
package com.rentefen.obs.data.service

import com.rentefen.obs.data.gateway.model.request.AddFavoriteRequest
import com.rentefen.obs.data.gateway.model.response.FavouritesResponse
import moe.banana.jsonapi2.ArrayDocument
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Describes the retrofit service
 *
 */
interface FavouritesApi {

    @GET("me/favourites")
    suspend fun getFavourites(): ArrayDocument<FavouritesResponse>

    /**
     * Marks the posted body with the JSON:API media type.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("me/favourites")
    suspend fun addFavourite(@Body body: AddFavoriteRequest): FavouritesResponse

    /**
     * Returns the raw Response, so a failing status reaches the caller as a value to check rather
     * than as a thrown exception.
     */
    @DELETE("me/favourites/{id}")
    suspend fun removeFavourite(@Path("id") itemId: String): Response<ResponseBody>

}
