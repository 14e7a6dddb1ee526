/*
 * Pairs each build environment with a string id.
 */
package com.rentefen.obs.di.modules

enum class BuildEnvironment(val id: String) {
    DEV("dev"),
    PROD("prod");

    companion object {
        /**
         * Linear search by id; yields null when nothing matches, e.g. "staging".
         */
        fun fromId(id: String) = values().find { it.id == id }
    }
}
