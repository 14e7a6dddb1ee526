/*
 * A sport name with its medal rows, shown as a title above them.
 */
package com.rentefen.obs.widget_medals.ui.countryandsport.data

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class MedalDetailsViewData(
    val sportName: String,
    val medals: List<MedalItemViewData>
) : OptionalIndexedItem()
