/*
 * Stands in for a Retrofit call that succeeds at once: execute returns a 200 response whose body
 * is a fixed string, built afresh on each call. Only synchronous use yields a result; the other
 * Call methods return constants or do nothing.
 */
package com.rentefen.obs.data.service.mock

import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MockLoginCall : Call<ResponseBody> {
    override fun execute(): Response<ResponseBody> {
        return Response.success(
            "eyJhbGciOiJSUzI1NiIsImtpZCI6IjhlN2I2Zjc1OTExODQzYWIzY2M1NjUwNWU0YWVhOTJlIn0.eyJpc3MiOiJodHRwczovL2FwcG9ic3Rvay1hY2NlcHRhbmNlLm92cG9icy50di9hcGkvaWRlbnRpdHkiLCJzdWIiOiIwMTgzYTVmYi1lZTdhLTRlMTEtYTM4YS1kZTc5Y2Q4ZDc1YzMiLCJhdWQiOiIzMjI3NzkiLCJleHAiOjE2MTk2OTM2NDYsImlhdCI6MTU4ODE1NzY0NiwiYXV0aF90aW1lIjoxNTg3NTkzOTgzLCJhdF9oYXNoIjoiUmttbi1CVFZjcHc4dThJb2ctMzR6QSIsImVtYWlsIjoib2JzQGFkbWluLmNvbSIsIm5pY2tuYW1lIjoib2JzYWRtaW4iLCJncm91cHMiOlsiT0JTL2FkbWluIiwiT0JTL3VzZXIiXSwib3RwX3ZlcmlmaWVkIjpmYWxzZSwicG9sIjoiNWRlMDM2YjRlMDRhY2E2YWYxZWNkZDQ4IiwicmhiX2lkIjoib2JzIiwidXNlcm5hbWUiOiJvYnNhZG1pbiJ9.WnZFDS2LGcJQViN-b32WogWhsYg14LoP-Wm-gWDFcJxhqlZdDv5dILsCHAyRKIPzsgx8hqQ-Ov2YOxo0G9l0Hw0B3WRkNhWjnsEQK5RRx69R-dlnGbjkSoomoftKmlDU8oxMJJjGXIDdKj5QfmeUKNRoa2GcFF33LgR-VVZJnweM3uPQ5r70VxVGhBIhiO9K5Q_kL41uZboCreHUnDFxrc-NA5YtthIs2d2G_LQZFf-pTiwsGNL97urvVbeo7Lga5VA5C3WER7jyDkVg6FogcMF4knxnzJnofJSzBFViG-a0sWfUggJARzh13_DkSubmematBb5db7dSWBnhHX5tRQ"
                .toResponseBody(null)
        )
    }

    override fun request(): Request {
        return Request.Builder().build()
    }

    override fun cancel() {}

    override fun timeout(): Timeout = Timeout.NONE

    /**
     * The callback is never invoked, so a caller using the asynchronous path gets neither
     * onResponse nor onFailure.
     */
    override fun enqueue(callback: Callback<ResponseBody>) {}

    override fun clone(): Call<ResponseBody> {
        return this
    }

    /**
     * Stays false even after execute, so repeated execution is never refused by a caller checking
     * this first.
     */
    override fun isExecuted(): Boolean {
        return false
    }

    override fun isCanceled(): Boolean {
        return false
    }

}
