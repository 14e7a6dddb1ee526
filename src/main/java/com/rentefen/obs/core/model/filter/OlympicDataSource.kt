/*
 * Date-valued data source whose entries go to DataSourceImpl tagged DataSourceType.DATE.
 */
package com.rentefen.obs.core.model.filter

import java.util.Date

class OlympicDataSource(override val items: List<DataSourceEntry<Date>>) :
    DataSourceImpl<Date>(
        type = DataSourceType.DATE,
        items = items
    )
