/*
 * Wraps country-medal sort-order entries as a data source tagged MEDAL_SORT_ORDER, handing the
 * same list to DataSourceImpl.
 */
package com.rentefen.obs.core.model.filter

import com.rentefen.obs.core.model.medalstable.CountryMedalsSortOrder

class MedalSortOrderDataSource(
    override val items: List<DataSourceEntry<CountryMedalsSortOrder>>
) : DataSourceImpl<CountryMedalsSortOrder>(
    type = DataSourceType.MEDAL_SORT_ORDER,
    items = items
)
