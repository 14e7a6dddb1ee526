/*
 * Maps the text labels of data sources to SourceType values.
 */
package com.rentefen.obs.di.modules

enum class SourceType(val id: String) {
    REMOTE("Remote"),
    LOCAL("Local");

    companion object {
        fun fromId(id: String): SourceType {
            // The match is exact and case-sensitive: fromId("Remote") gives REMOTE, but "remote"
            // throws.
            return values().firstOrNull { it.id == id }
                ?: throw IllegalArgumentException("No source found for label $id")
        }
    }
}
