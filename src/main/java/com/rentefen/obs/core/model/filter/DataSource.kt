/*
 * Declares a typed list of entries, with helpers that test a list of ids against an entry.
 */
package com.rentefen.obs.core.model.filter

interface DataSource<T> {
    val type: DataSourceType
    val items: List<DataSourceEntry<T>>
}

/**
 * An empty id list makes every entry selectable; otherwise only listed ids are.
 */
fun <T> List<String>.isSelectable(entry: DataSourceEntry<out T>) =
    this.isEmpty() || this.contains(entry.id)

fun <T> List<String>.isSelected(entry: DataSourceEntry<out T>) =
    this.contains(entry.id)
