/*
 * Holds one timeline marker as the control bar shows it: its type, its position in whole seconds,
 * two texts, an optional thumbnail flag and an optional icon resource. Two instances are equal
 * when all six fields match.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.model

import com.rentefen.obs.core.model.video.VideoTimelineMarkerType

class VideoMarkerViewData(
    val type: VideoTimelineMarkerType,
    val timeInSecs: Int,
    val title: String,
    val description: String,
    val videoMarkerFlag: MarkerThumbnail?,
    val highlightMarkerIcon: Int?
) {
    /**
     * True for CHAPTER, HIGHLIGHT and CUSTOM, and false for any other type, such as PARTICIPATION.
     * The list is rebuilt on each read.
     */
    val isChapterLike: Boolean
        get() = type in listOf(VideoTimelineMarkerType.CHAPTER, VideoTimelineMarkerType.HIGHLIGHT, VideoTimelineMarkerType.CUSTOM)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMarkerViewData) return false

        if (type != other.type) return false
        if (timeInSecs != other.timeInSecs) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (videoMarkerFlag != other.videoMarkerFlag) return false
        if (highlightMarkerIcon != other.highlightMarkerIcon) return false

        return true
    }

    /**
     * Mixes the same six fields that equals compares, so equal markers hash alike. The nullable
     * flag and icon each add 0 when absent.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + timeInSecs.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (videoMarkerFlag?.hashCode() ?: 0)
        result = 31 * result + (highlightMarkerIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
            = "VideoMarkerViewData(type=$type, timeInSecs=$timeInSecs, title=$title, description=$description, videoMarkerFlag=$videoMarkerFlag, highlightMarkerIcon=$highlightMarkerIcon)"
}
