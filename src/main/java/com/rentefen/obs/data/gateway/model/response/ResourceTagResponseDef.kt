/*
 * Holds the JSON:API type name Tag and the attribute and relationship keys used by
 * ResourceTagResponse.
 */
package com.rentefen.obs.data.gateway.model.response

object ResourceTagResponseDef : AbstractResponseDef() {
    const val TYPE = "Tag"

    const val TAG_TYPE = "tagType"
    const val VALUE = "value"

    /**
     * Keys of the to-one links, kept apart from attribute keys.
     */
    object Relationships {
        const val ORGANISATION = "organisation"
        const val INDIVIDUAL = "individual"
        const val EVENT = "event"
        const val DISCIPLINE = "discipline"
    }

    override val type: String
        get() = ResourceTagResponseDef.TYPE
}
