/*
 * Maps each Filter to a FilterViewData, in order, using its data source contentId as the name and
 * counting its selected ids.
 */
package com.rentefen.obs.commonui.filter.model

import com.rentefen.obs.core.model.filter.Filter

object FilterViewDataMapper {

    fun mapToViewData(filters: List<Filter>): List<FilterViewData> {
        return filters.map {
            FilterViewData(it.dataSourceType, it.selectedItemIds, it.isUpdated,
                it.dataSourceType.contentId, it.selectedItemIds.size)
        }
    }
}
