/*
 * Row for a phase, whose title is mutable and may be null.
 */
package com.rentefen.obs.widget_schedule.data.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class PhaseItemViewData (
    var title: String? = null
) : OptionalIndexedItem()
