/*
 * Names the JSON:API type "Photo" and the attribute and relationship keys used by PhotoResponse's
 * annotations.
 */
package com.rentefen.obs.data.gateway.model.response

internal object PhotoResponseDef : AbstractResponseDef() {

    /**
     * Returning TYPE keeps the inherited type equal to the annotation's type.
     */
    override val type: String
        get() = TYPE

    const val TYPE = "Photo"

    const val COPYRIGHT = "copyright"
    const val DESCRIPTION = "description"
    const val HEIGHT = "height"
    const val WIDTH = "width"
    const val PUBLISHED_AT = "publishedAt"

    object Relationships {
        const val IMAGE = "image"
        const val TAGS = "tags"
    }

}
