/*
 * Selects light or dark styling for the status bar.
 */
package com.rentefen.obs.commonui.navigation

enum class StatusBarTheme {
    LIGHT, DARK
}
