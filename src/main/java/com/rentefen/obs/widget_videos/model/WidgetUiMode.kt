/*
 * Lists the UI modes a widget config can take; OTHER is that config's default.
 */
package com.rentefen.obs.widget_videos.model

enum class WidgetUiMode {
    GAMES, WATCH_ONDEMAND, OTHER
}
