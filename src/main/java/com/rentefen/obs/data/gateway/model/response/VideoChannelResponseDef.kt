/*
 * Holds the string keys for the "Channel" resource, where type and TYPE must stay equal.
 */
package com.rentefen.obs.data.gateway.model.response

object VideoChannelResponseDef: AbstractResponseDef() {
    override val type = "Channel"
    // General
    const val TYPE = "Channel"
    const val NAME = "name"
}
