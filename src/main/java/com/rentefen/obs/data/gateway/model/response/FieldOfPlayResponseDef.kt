/*
 * Holds the JSON:API type and attribute keys for field-of-play responses.
 */
package com.rentefen.obs.data.gateway.model.response

object FieldOfPlayResponseDef : AbstractResponseDef() {
    override val type = TYPE
    const val CODE = "code"
    const val NAME = "name"
    const val TYPE = "FieldOfPlay"
}
