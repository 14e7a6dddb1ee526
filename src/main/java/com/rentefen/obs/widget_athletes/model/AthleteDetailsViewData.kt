package com.rentefen.obs.widget_athletes.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

/**
 * View Data class that encapsulates the data shown in the athlete details.
 *
 * @property detailInfoList The list of detail items
 * @property section The section these details belong to, if any
 */
data class AthleteDetailsViewData (
    val detailInfoList: List<OptionalIndexedItem> = emptyList(),
    var section: Int? = null
)
