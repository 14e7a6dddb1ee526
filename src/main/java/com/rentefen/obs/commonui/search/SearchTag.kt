/*
 * Value for one search chip; data-class equality over all four fields drives the duplicate check
 * in TagViewGroup, and toString prints the value under the name Tag.
 */
package com.rentefen.obs.commonui.search

import com.rentefen.obs.core.model.search.FilterableProp

data class SearchTag(
    val id: Any,
    val label: String,
    val filterProp: FilterableProp? = null,
    val filterValue: String? = null
) {

    override fun toString(): String =
        "Tag(id=$id, label=$label, filterProp=$filterProp, filterValue=$filterValue)"

    companion object TagDefaults
}
