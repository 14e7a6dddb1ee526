/*
 * Selects light or dark styling for the system navigation bar.
 */
package com.rentefen.obs.commonui.navigation

enum class NavigationBarTheme {
    LIGHT, DARK
}
