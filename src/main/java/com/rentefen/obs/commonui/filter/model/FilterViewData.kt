package com.rentefen.obs.commonui.filter.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.filter.DataSourceType

/**
 * View data for a single filter.
 *
 * @property dataSourceType type of the datasource this filter is bound to
 * @property selectedItemIds ids of the items selected in this filter
 * @property isUpdated flag that indicates whether this filter has been updated
 */
data class FilterViewData(
    val dataSourceType: DataSourceType,
    val selectedItemIds: List<String>,
    var isUpdated: Boolean,
    val filterNameById: String,
    val selectedItemsCount: Int
) : OptionalIndexedItem()
