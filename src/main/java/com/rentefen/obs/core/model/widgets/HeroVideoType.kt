/*
 * Enumerates two hero video kinds, each holding a fixed string value.
 */
package com.rentefen.obs.core.model.widgets

enum class HeroVideoType(val value: String) {
    VIDEO_SESSION("ScheduleSession"),
    VOD("VOD")
}
