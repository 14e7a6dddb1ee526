/*
 * A data source of string-valued entries whose type is always COUNTRY.
 */
package com.rentefen.obs.core.model.filter

class CountryDataSource(
    override val items: List<DataSourceEntry<String>>
) : DataSourceImpl<String>(type = DataSourceType.COUNTRY, items = items)
