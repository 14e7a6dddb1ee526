/*
 * Names the JSON:API type and attribute keys used by ConfigurationResponse, with the type also
 * available as a constant.
 */
package com.rentefen.obs.data.gateway.model.response

object ConfigurationResponseDef : AbstractResponseDef() {
  override val type: String = "Configuration"
  const val KEY = "key"
  const val TYPE = "Configuration"
  const val VALUE = "value"
}
