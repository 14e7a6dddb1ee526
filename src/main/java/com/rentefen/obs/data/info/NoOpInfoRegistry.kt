/*
 * Registry that accepts every registration and discards it, storing nothing.
 */
package com.rentefen.obs.data.info

class NoOpInfoRegistry : InfoRegistry {
    override fun register(key: String, retrieve: () -> String) = Unit
}
