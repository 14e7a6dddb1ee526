/*
 * Holds the type, attribute and relationship keys of a KeyDate resource. All of them except
 * COMPETITION_DATE match KeyDateResponse's annotations.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.data.gateway.model.response.AbstractResponseDef

object KeyDateResponseDef : AbstractResponseDef() {

        object Relationships {
                const val VENUE = "venue"
                const val LOCATION = "location"
        }

        /**
         * type takes its value from the constant TYPE, which is inlined, so declaring it first is
         * fine.
         */
        override val type: String = TYPE
        const val TYPE = "KeyDate"
        const val TITLE = "title"
        const val CATEGORY = "category"
        const val START = "start"
        const val END = "end"
        const val COMPETITION_DATE = "competitionDate"
}
