/*
 * An OptionalIndexedItem holding a header's image URL, name, optional list mode and section.
 */
package com.rentefen.obs.widget_athletes.ui.adapter

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class AthleteHeaderViewData(
    val imageUrl: String?,
    val name: String,
    val athleteHeaderMode: AthleteListMode? = null,
    override var section: Int? = null
) : OptionalIndexedItem()
