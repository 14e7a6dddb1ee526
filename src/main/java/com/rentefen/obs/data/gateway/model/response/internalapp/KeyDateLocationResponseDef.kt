/*
 * Lists the type, attribute and relationship keys of the KeyDateLocation resource, matching
 * KeyDateLocationResponse.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.data.gateway.model.response.AbstractResponseDef

object KeyDateLocationResponseDef : AbstractResponseDef() {

        object Relationships {
                const val VENUE = "venue"
        }

        override val type: String = TYPE
        const val TYPE = "KeyDateLocation"
        const val NAME = "name"
}
