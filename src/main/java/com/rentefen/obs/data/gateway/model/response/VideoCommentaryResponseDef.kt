/*
 * Holds the string keys for the "Commentary" resource's type and its name, title and sortOrder
 * attributes.
 */
package com.rentefen.obs.data.gateway.model.response

object VideoCommentaryResponseDef: AbstractResponseDef() {
    override val type = "Commentary"
    // General
    const val TYPE = "Commentary"
    const val NAME = "name"
    const val TITLE = "title"
    const val SORT_ORDER = "sortOrder"
}
