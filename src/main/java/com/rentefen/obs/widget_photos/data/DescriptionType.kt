/*
 * Kinds of figure that a photo gallery description can carry.
 */
package com.rentefen.obs.widget_photos.data

enum class DescriptionType {
    DAY_INDEX,
    MEDALS,
    EVENTS,
    COUNTRIES,
    CEREMONY
}
