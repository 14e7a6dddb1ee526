/*
 * Holds one filter's state for a data source type: selected and selectable id lists, select-all
 * options, and extra entries added above or below.
 */
package com.rentefen.obs.core.model.filter

import com.rentefen.obs.core.model.filter.constants.FilterSelectionType

/**
 * FilterSet changes selectedItemIds in place and resets isUpdated to false.
 */
class Filter(
    val dataSourceType: DataSourceType,
    val selectionType: FilterSelectionType = FilterSelectionType.MULTI,
    val selectedItemIds: MutableList<String> = mutableListOf(),
    val selectableItemIds: MutableList<String> = mutableListOf(),
    val allowSelectAll: Boolean = false,
    val selectAllLabel: String? = null,
    val additionalTopItems: List<DataSourceEntry<String>>? = null,
    val additionalBottomItems: List<DataSourceEntry<String>>? = null,
    var isUpdated: Boolean = false
)
