/*
 * Turns core video timeline markers into control bar view data. mapMarkers does all the work: it
 * checks once whether chapters for this sport code are phase-based, drops markers that cannot be
 * shown, then builds each marker's flag thumbnail, title and highlight icon.
 * mapFirstControlBarModel reuses it for one marker by wrapping that marker in a list. For
 * highlights, both the fallback title and the icon are chosen from the same highlight type. A null
 * marker list yields an empty list.
 */
package com.rentefen.obs.widget_videoplayer.model

import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.video.HighlightType
import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.model.video.VideoTimelineMarkerType
import com.rentefen.obs.core.usecase.appsettings.IsFeatureEnabledUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.widget_videoplayer.R
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.MarkerThumbnail
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import java.util.Date

/**
 * Maps video timeline markers to the control bar view data
 */
class VideoTimelineMarkerMapper(
    val getTextContentById: GetLocalizedText,
    private val isPhaseBasedSport: IsFeatureEnabledUseCase,
    val imageHelper: ImageUrlTransformer
) {

    /**
     * Maps a single marker
     * Returns the mapped marker, or null if it is not valid
     */
    fun mapFirstControlBarModel(
        marker: VideoTimelineMarker,
        eventStartDate: Date?,
        sportCode: String
    ): VideoMarkerViewData? = mapMarkers(
        markers = listOf(marker),
        eventStartDate = eventStartDate,
        sportCode = sportCode
    ).firstOrNull()

    /**
     * Maps the markers, dropping the ones that are not valid
     */
    fun mapMarkers(
        markers: List<VideoTimelineMarker>?,
        eventStartDate: Date?,
        sportCode: String
    ): List<VideoMarkerViewData> {

        // Evaluated once per call, so every chapter in the list is judged by the same setting for
        // this sport code.
        val displayPhaseMarkers = isPhaseBasedSport(sportCode)

        // Chapters need a phase when the sport is phase-based and an event unit otherwise. For
        // example, a chapter with an event unit but no phase is kept for a non-phase sport and
        // dropped for a phase-based one. Other marker types pass this step unchanged.
        return markers?.filter { marker ->
            when {
                marker.markerType == VideoTimelineMarkerType.CHAPTER && displayPhaseMarkers -> {
                    marker.phase != null
                }
                marker.markerType == VideoTimelineMarkerType.CHAPTER && displayPhaseMarkers.not() -> {
                    marker.eventUnit != null
                }
                else -> {
                    true
                }
            }
        }?.filter {
            // Markers with no type, or whose time cannot be worked out from the event start date,
            // are dropped here, so a single-marker call can return null.
            it.markerType != null && it.getMarkerTime(eventStartDate) != null
        }?.map { marker ->

            val markerThumbnail = if (marker.hasFlagSupport) {
                // Only markers with flag support get a thumbnail. It comes from the first tag
                // whose country has a thumbnail and is resized to the tiny size; if no tag has
                // one, the flag stays null.
                marker.tags?.mapNotNull { tag ->
                    tag.country?.thumbnail
                }?.firstOrNull()
                    ?.let { imageAsset ->
                        // Create the thumbnail view-data
                        MarkerThumbnail(
                            src = imageHelper.transformUrl(
                                asset = imageAsset,
                                imageSize = ImageSize.TINY
                            )
                        )
                    }
            } else null

            // Only highlights with a null or empty title get a generated title; every other marker
            // keeps its own title, with null turned into an empty string.
            val title = if (marker.title.isNullOrEmpty() &&
                marker.markerType == VideoTimelineMarkerType.HIGHLIGHT
            ) {
                // The localized text is looked up by a content id chosen from the highlight type;
                // a null type passes an empty id instead of skipping the lookup.
                getTextContentById(
                    parameter = ContentParams(
                        when (marker.highlightType) {
                            HighlightType.DOUBLE_KNOCKOUT -> "videoplayer/timelineMarker.doubleKnockout"
                            HighlightType.GOAL -> "videoplayer/timelineMarker.goal"
                            HighlightType.IPPON -> "videoplayer/timelineMarker.ippon"
                            HighlightType.KNOCKOUT -> "videoplayer/timelineMarker.knockout"
                            HighlightType.PERFECT_TEN -> "videoplayer/timelineMarker.perfectTen"
                            HighlightType.RECORD -> "videoplayer/timelineMarker.record"
                            HighlightType.RED_CARD -> "videoplayer/timelineMarker.redCard"
                            HighlightType.RED_FLAG -> "videoplayer/timelineMarker.redFlag"
                            null -> ""
                        }
                    )
                )
            } else {
                marker.title.orEmpty()
            }

            // Only highlights get an icon; other marker types, or a highlight with no type, get
            // null.
            val topIconRes = if (marker.markerType == VideoTimelineMarkerType.HIGHLIGHT) {
                when (marker.highlightType) {
                    HighlightType.DOUBLE_KNOCKOUT -> R.drawable.double_knockout_icon
                    HighlightType.GOAL -> R.drawable.goal_icon
                    HighlightType.IPPON -> R.drawable.ippon_icon
                    HighlightType.KNOCKOUT -> R.drawable.knockout_icon
                    HighlightType.PERFECT_TEN -> R.drawable.perfect_ten_icon
                    HighlightType.RECORD -> R.drawable.record_icon
                    HighlightType.RED_CARD -> R.drawable.red_card_icon
                    HighlightType.RED_FLAG -> R.drawable.red_flag_icon
                    null -> null
                }
            } else {
                null
            }

            // The fallbacks to CUSTOM and to zero apply only if the type or time is null at this
            // point; the earlier filter already required both to be present.
            VideoMarkerViewData(
                type = marker.markerType ?: VideoTimelineMarkerType.CUSTOM,
                timeInSecs = marker.getMarkerTime(eventStartDate) ?: 0,
                title = title,
                description = marker.description.orEmpty(),
                videoMarkerFlag = markerThumbnail,
                highlightMarkerIcon = topIconRes
            )
        } ?: emptyList()
    }
}
