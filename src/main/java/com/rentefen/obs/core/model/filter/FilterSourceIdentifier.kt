/*
 * Keys a filter by its filter set id and data source type.
 */
package com.rentefen.obs.core.model.filter

data class FilterSourceIdentifier(
    val id: FilterSetId,
    val type: DataSourceType
)
