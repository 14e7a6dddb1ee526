/*
 * Declares one Retrofit call that sends an app key and secret to a token path.
 */
package com.rentefen.obs.data.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Describes the retrofit service
 *
 */
interface IdentityApi {

    /**
     * Returns a Call the caller must execute or enqueue; the leading slash resolves from the host
     * root.
     */
    @GET("/api/identity/app/token")
    fun requestAccessToken(
        @Query("api_key") appKey : String,
        @Query("api_secret") appSecret : String
    ) : Call<ResponseBody>

}
