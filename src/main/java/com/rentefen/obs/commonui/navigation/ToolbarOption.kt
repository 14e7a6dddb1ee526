/*
 * Options passed to setupToolbar to choose visible icons and height.
 */
package com.rentefen.obs.commonui.navigation

enum class ToolbarOption {
    NONE, BACK, CLOSE, CLOSE_BIG, MAIN, SCHEDULE, NOTIFICATION_CENTER,
}
