/*
 * Holds one detail row's title key, text and display flags. By default dividers show, the row is
 * compact, the more button is off and no section is set.
 */
package com.rentefen.obs.commonui.detailinfowidget.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class DetailInfoViewData(
    val titleId: String,
    val content: String,
    val showDividers: Boolean = true,
    val compactView: Boolean = true,
    val showMoreButton: Boolean = false,
    override var section: Int? = null
) : OptionalIndexedItem()
