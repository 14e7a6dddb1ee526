/*
 * Maps media type strings to entries; fromValue needs an exact, case-sensitive match, else returns
 * null.
 */
package com.rentefen.obs.data.util

enum class MediaType(val value: String) {
    JSON_API("application/vnd.api+json");

    companion object {
        fun fromValue(value: String): MediaType? {
            return MediaType.values().firstOrNull { it.value == value }
        }
    }
}
