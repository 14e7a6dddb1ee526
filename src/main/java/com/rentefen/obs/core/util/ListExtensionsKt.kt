/*
 * Small list helpers. insertAt changes the receiver and returns it, insertOrAppend always builds a
 * copy, and replaceItem and withoutItem copy only when the item is present.
 */
package com.rentefen.obs.core.util

fun <T> MutableList<T>.insertAt(index: Int, item: T): MutableList<T> {
    add(index, item)
    return this
}

fun <T> List<T>.replaceItem(oldItem: T, newItem: T): List<T> {
    val index = indexOf(oldItem)
    // Only the first match is replaced, and when there is none the receiver itself is returned.
    if (index < 0) return this
    return toMutableList().also {
        it.removeAt(index)
        it.add(index, newItem)
    }
}

// Takes up to [count] items ending at index [end]
fun <T> List<T>.takeRange(count: Int, end: Int): List<T> {
    // For example, count 3 and end 5 give indices 3..5, while count 10 and end 2 are clamped to
    // 0..2; an end past the last index makes slice throw.
    val start = maxOf(end - count + 1, 0)
    return slice(start..end)
}

fun <T> List<T>.insertOrAppend(element: T, index: Int? = null): MutableList<T> {
    return toMutableList().apply {
        if (index == null) add(element) else add(index, element)
    }
}

fun <T> List<T>.withoutItem(item: T): List<T> {
    if (!contains(item)) return this
    return toMutableList().apply {
        remove(item)
    }
}
