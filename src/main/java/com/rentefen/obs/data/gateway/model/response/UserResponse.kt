/*
 * A jsonapi2 resource holding one optional string, read from the key named by
 * UserResponseDef.TEMP.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.Json
import moe.banana.jsonapi2.Resource

data class UserResponse(
    @field:Json(name = UserResponseDef.TEMP)
    var temp: String? = null
) : Resource()
