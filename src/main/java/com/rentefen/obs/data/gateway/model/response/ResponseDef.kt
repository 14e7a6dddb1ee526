/*
 * Declares the resource type name and ID key that a response definition exposes.
 */
package com.rentefen.obs.data.gateway.model.response

interface ResponseDef {
    val type: String
    val ID: String
}
