/*
 * Records each added item with its time from provideTime; prune drops items older than timeoutMs,
 * and contains ignores age until then.
 */
package com.rentefen.obs.data.util.cache

class TimedCache<T>(
    private val timeoutMs: Long,
    private val provideTime: () -> Long
) : Cache<T> {

    data class TimedItem<T>(
        val item: T,
        val ms: Long
    )

    private val items: MutableList<TimedItem<T>> = mutableListOf()

    override fun prune(timestamp: Long?) {
        val now = timestamp ?: now()
        /**
         * The check is strict: with timeoutMs 1000, an item added at 0 survives a prune at 1000
         * and is dropped at 1001.
         */
        items.removeAll { now - it.ms > timeoutMs }
    }

    override fun add(item: T): Cache<T> {
        items.add(TimedItem(item, now()))
        return this
    }

	override fun contains(item: T) = items.any { item == it.item }

    private fun now(): Long {
        return provideTime()
    }
}
