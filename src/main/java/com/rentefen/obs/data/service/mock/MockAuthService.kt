/*
 * Answers every access-token request with a new MockLoginCall, whatever key and secret are passed.
 */
package com.rentefen.obs.data.service.mock

import com.rentefen.obs.data.service.IdentityApi
import okhttp3.ResponseBody
import retrofit2.Call

class MockAuthService : IdentityApi {
    override fun requestAccessToken(apiKey: String, apiSecret: String): Call<ResponseBody> {
        return MockLoginCall()
    }
}
