/*
 * A data source of MedalEventFilterData entries whose type is always EVENT_DATE.
 */
package com.rentefen.obs.core.model.filter

class EventDateDataSource(
    override val items: List<DataSourceEntry<MedalEventFilterData>>
) : DataSourceImpl<MedalEventFilterData>(type = DataSourceType.EVENT_DATE, items = items)
