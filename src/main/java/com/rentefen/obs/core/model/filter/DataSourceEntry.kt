/*
 * Pairs a string id with a value of any type.
 */
package com.rentefen.obs.core.model.filter

data class DataSourceEntry<T>(
    val id: String,
    val value: T
)
