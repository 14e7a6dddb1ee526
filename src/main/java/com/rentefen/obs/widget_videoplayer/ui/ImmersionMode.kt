/*
 * Two display modes that VideoPlayerOverlayImage uses to pick its overlay size.
 */
package com.rentefen.obs.widget_videoplayer.ui

enum class ImmersionMode {
    IMMERSIVE,
    NON_IMMERSIVE
}
