/*
 * Base data source storing its type and the given items, cast unchecked from the out-projected
 * list.
 */
package com.rentefen.obs.core.model.filter

open class DataSourceImpl<T>(
    override val type: DataSourceType,
    items: List<DataSourceEntry<out T>>
) : DataSource<T> {
    override val items: List<DataSourceEntry<T>> = items as List<DataSourceEntry<T>>
}
