/*
 * Models a single key/value string for Moshi; toContentItem combines group and key, e.g. "menu"
 * and "title" become "menu/title".
 */
package com.rentefen.obs.data.multilanguage.model

import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiLanguageContentItemResponse(
    val key: String,
    val value: String
) {

    fun toContentItem(groupName: String) = MultiLanguageContentItem("$groupName/$key", value)

}
