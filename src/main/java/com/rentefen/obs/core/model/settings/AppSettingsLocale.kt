/*
 * Pairs a locale code with a display name.
 */
package com.rentefen.obs.core.model.settings

import kotlin.math.min

data class AppSettingsLocale(
    val locale: String,
    val displayName: String
) {
    /**
     * Takes at most two leading characters, so "en-US" gives "en" and a one-character code stays
     * whole.
     */
    val language: String
        get() = locale.substring(0, min(2, locale.length))

    /**
     * Uses data-class equality, so any instance with both fields empty counts.
     */
    val isUndefined: Boolean
        get() = this == UNDEFINED

    companion object {
        val UNDEFINED: AppSettingsLocale = AppSettingsLocale("", "")
    }
}
