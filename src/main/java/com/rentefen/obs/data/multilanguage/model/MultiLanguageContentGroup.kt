/*
 * Models one named group of strings for Moshi. toContentItems prefixes each item key with the
 * group name, and a missing strings array defaults to empty.
 */
package com.rentefen.obs.data.multilanguage.model

import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiLanguageContentGroup(

    @Json(name = "group")
    val groupName: String,

    @Json(name = "strings")
    val items: List<MultiLanguageContentItemResponse> = emptyList()

) {

    fun toContentItems() = items.map { it.toContentItem(groupName) }

}
