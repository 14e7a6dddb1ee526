/*
 * Lists preference keys, each key string equal to its constant's name.
 */
package com.rentefen.obs.core.model.preferences

enum class PreferenceKey(val key: String) {
    APP_VERSION("APP_VERSION"),
    APP_EOL("APP_EOL")
}
