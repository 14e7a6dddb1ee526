/*
 * Toolbar color scheme: LIGHT means light background, dark icons.
 */
package com.rentefen.obs.commonui.navigation

enum class ToolbarTheme {
    LIGHT, DARK
}
