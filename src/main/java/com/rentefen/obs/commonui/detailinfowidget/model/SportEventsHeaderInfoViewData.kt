/*
 * Pairs a title key with the plain strings that EventListViewHolder passes to its inner list
 * adapter.
 */
package com.rentefen.obs.commonui.detailinfowidget.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

internal data class SportEventsHeaderInfoViewData(
    val titleId: String,
    val eventList: List<String>
) : OptionalIndexedItem()
