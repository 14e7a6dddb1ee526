/*
 * A text list item; as a data class, equals compares only text, not index or section.
 */
package com.rentefen.obs.commoncode.util.lists

data class StringSectionItem(
    val text: String
) : OptionalIndexedItem()
