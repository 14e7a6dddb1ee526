/*
 * Contract for registering a named value supplied lazily through a callback.
 */
package com.rentefen.obs.data.info

interface InfoRegistry {
    fun register(key: String, retrieve: () -> String)
}
