/*
 * Holds the JSON:API type, attribute keys and relationship keys of a Contact resource. These are
 * the same strings used in ContactResponse's @JsonApi and @Json annotations.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.data.gateway.model.response.AbstractResponseDef

object ContactResponseDef : AbstractResponseDef() {

        object Relationships {
                const val VENUES = "venues"
                const val IMAGE = "image"
        }

        /**
         * TYPE is a compile-time constant, so type gets its value even though TYPE is declared
         * after it.
         */
        override val type: String = TYPE
        const val TYPE = "Contact"
        const val NAME = "name"
        const val PHONE_NUMBER = "phoneNumber"
        const val EMAIL = "email"
        const val JOB_TITLE = "jobTitle"
        const val ORGANISATION = "organisation"
}
