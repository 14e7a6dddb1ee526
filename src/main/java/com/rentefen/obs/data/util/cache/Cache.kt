package com.rentefen.obs.data.util.cache

/**
 * Represents a generic interface for caching items with timestamp
 */
interface Cache<T> {
    /**
     * A null timestamp prunes against the current time.
     */
    fun prune(timestamp: Long? = null)
    fun add(item: T): Cache<T>
	fun contains(item: T): Boolean
}
