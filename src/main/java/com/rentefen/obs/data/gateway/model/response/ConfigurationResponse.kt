/*
 * A JSON:API resource of type Configuration that pairs a key with an optional ConfigResponse
 * value. Both have defaults, so it can be built with no arguments.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "Configuration")
data class ConfigurationResponse(
  @Json(name = "key") var key: String = "",
  @Json(name = "value") var value: ConfigResponse? = null
) : Resource()
