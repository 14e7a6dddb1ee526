/*
 * Defines the resource type "User" and the "data" attribute key that UserResponse binds temp to.
 */
package com.rentefen.obs.data.gateway.model.response

object UserResponseDef : AbstractResponseDef() {
    override val type: String = TYPE
    const val TYPE = "User"
    const val TEMP = "data"
}
