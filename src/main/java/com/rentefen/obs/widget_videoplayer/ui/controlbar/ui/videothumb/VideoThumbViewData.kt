/*
 * Describes where seek-preview images come from: a sprite-sheet grid for SpritesheetVideoThumb, or
 * a channel and base URL for TimestampVideoThumb's per-timestamp image URLs.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb

sealed class VideoThumbViewData {
    data class SpriteViewData(
            val imageSpriteUrl: String? = "",
            val thumbnailWidth: Int = 0,
            val thumbnailHeight: Int = 0,
            val thumbnailsCount: Int = 0,
            val columnCount: Int = 0,
            val rowCount: Int = 0
    ) : VideoThumbViewData()

    data class TimestampViewData(
            val channel: String = "",
            val thumbnailsBaseUrl: String? = null
    ) : VideoThumbViewData()
}
