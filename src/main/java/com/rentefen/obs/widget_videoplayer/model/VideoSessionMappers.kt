/*
 * Maps core video, VOD and event unit models to the widget's view data. toSessionViewData picks
 * the thumbnail style and takes the start offset from markerOffsetInSeconds. It runs markers
 * through the given VideoTimelineMarkerMapper and copies the stream with a resolved type. Image
 * URLs go through ImageUrlTransformer at large size. Missing strings default to empty text and
 * missing sprite sizes to zero. The event unit and carousel mappers share CompetitorWidgetMapper
 * to build competitor widgets and differ only in their input and in family-name highlighting.
 */
package com.rentefen.obs.widget_videoplayer.model

import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.competitors.CompetitorWidgetViewData
import com.rentefen.obs.commonui.competitors.model.CompetitorWidgetMapper
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.SpriteSheet
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData
import java.util.Date

/**
 * Each missing tile size, count or grid dimension becomes 0, and the url passes through unchanged.
 */
fun SpriteSheet.toThumbViewData(): VideoThumbViewData.SpriteViewData =
    VideoThumbViewData.SpriteViewData(
        imageSpriteUrl = url,
        thumbnailWidth = tileWidth ?: 0,
        thumbnailHeight = tileHeight ?: 0,
        thumbnailsCount = tileCount ?: 0,
        columnCount = columns ?: 0,
        rowCount = rows ?: 0,
    )

fun VideoSession.toSessionViewData(
    assetsBaseUrl: String,
    phaseId: PhaseId?,
    eventUnitId: EventUnitId?,
    markerMapper: VideoTimelineMarkerMapper,
    imageHelper: ImageUrlTransformer,
): VideoPlayerSessionViewData {
    // Live sessions and plain streams without a sprite sheet use timestamp thumbnails
    val videoThumbViewData =
        if (
            isLive ||
            (ferVOD?.spriteSheet == null && stream?.streamType == StreamType.STREAM)
        ) {
            // Uses the stream URL with the assets base URL when the stream has one, otherwise a
            // default TimestampViewData.
            stream?.stream?.let { VideoThumbViewData.TimestampViewData(it, assetsBaseUrl) }
                ?: VideoThumbViewData.TimestampViewData()
        } else {
            // This branch is reached by non-live sessions that have a sprite sheet or whose stream
            // type is not STREAM. When the sheet is null here, the result is a default
            // SpriteViewData.
            ferVOD?.spriteSheet?.toThumbViewData() ?: VideoThumbViewData.SpriteViewData()
        }

    // If no marker matches the event unit or phase, live or prelive sessions get
    // Double.POSITIVE_INFINITY and all others get 0.0. For example, a matching marker 90 s after
    // broadcast start gives 90.0.
    val startTimeOffset =
        markerOffsetInSeconds(
            phaseId,
            eventUnitId,
        ) ?: if (isLiveOrPrelive) Double.POSITIVE_INFINITY else 0.0

    // externalId falls back to id.value when code is null. The marker mapper receives an empty
    // sport code when the sport is missing.
    return VideoPlayerSessionViewData(
        sessionId = id,
        externalId = code ?: id.value,
        markers = markerMapper.mapMarkers(markers, stream?.startTime, sport?.code ?: ""),
        commentaryTracks = commentaries?.map {
            VideoCommentaryViewData(
                name = it.name,
                displayName = it.title
            )
        },
        startTimeInSec = startTimeOffset,
        thumbnail = imageHelper.transformUrl(thumbnail, ImageSize.LARGE),
        sportCode = sport?.code,
        videoInfoViewData = VideoInfoViewData(
            title ?: "",
            sport?.name ?: "",
        ),
        videoThumbViewData = videoThumbViewData,
        broadcastPublished = broadcastPublished,
        status = status,
        stream = stream?.copy(streamType = resolveStreamType()),
        hasFieldsOfPlay = hasFieldsOfPlay,
    )
}

/**
 * externalId falls back to id.value, a missing duration becomes 0 and a missing title becomes
 * empty text. The ad config passes through even when null.
 */
fun VOD.toVodViewData(
    imageHelper: ImageUrlTransformer,
    config: VideoAdConfig?,
) = VodPlayerViewData(
    vodId = id,
    externalId = externalId ?: id.value,
    spriteSheetViewData = spriteSheet?.toThumbViewData(),
    duration = duration ?: 0,
    stream = stream,
    videoInfoViewData = VideoInfoViewData(title ?: ""),
    thumbnail = imageHelper.transformUrl(thumbnail, ImageSize.LARGE),
    videoAdConfig = config,
)

fun EventUnit.toUnitViewData(
    favoriteCountryCodes: List<String>,
): ExtraVideoInfoViewData {
    // Competitors with no athlete are dropped, and family names are not highlighted, unlike in
    // toCarouselItem.
    val competitorData = CompetitorWidgetMapper.buildViewData(
        participants = competitors?.mapNotNull { it.athlete },
        checkForTeams = true,
        highlightFamilyName = false,
    )
    return ExtraVideoInfoViewData(
        eventUnitTitle = title ?: "",
        competitorWidgetViewData =
            CompetitorWidgetViewData(
                viewMode = competitorData.viewMode,
                competitorsViewData = competitorData.viewData,
                countryCodes = competitorData.countryCodes,
                favoriteCountryCodes = favoriteCountryCodes,
            ),
    )
}

fun VideoSession.toCarouselItem(
    imageHelper: ImageUrlTransformer,
    favoriteCountryCodes: List<String>,
): CarouselItem.FieldOfPlayItem {
    val competitorData = CompetitorWidgetMapper.buildViewData(
        activeScheduleItem?.athletes,
        checkForTeams = true,
        highlightFamilyName = true,
    )
    // Title and description come from the first field of play, falling back to the session title
    // and sport code. countriesNames is filled with country codes, not names.
    return CarouselItem.FieldOfPlayItem(
        sessionId = id,
        title = fieldsOfPlay?.firstOrNull()?.name ?: title,
        description = fieldsOfPlay?.firstOrNull()?.code ?: sport?.code,
        photoUrl = imageHelper.transformUrl(thumbnail, ImageSize.LARGE),
        countriesNames = countries?.map { it.code },
        competitorWidgetViewData =
            CompetitorWidgetViewData(
                viewMode = competitorData.viewMode,
                competitorsViewData = competitorData.viewData,
                countryCodes = competitorData.countryCodes,
                favoriteCountryCodes = favoriteCountryCodes,
            ),
    )
}

// Seconds from the broadcast start to the earliest marker of the given event unit or phase
private fun VideoSession.markerOffsetInSeconds(phaseId: PhaseId?, eventUnitId: EventUnitId?): Double? {
    // Markers are sorted by ascending timestamp, and one without a timestamp sorts as the current
    // time. The earliest marker matching either the event unit id or the phase id wins, and a null
    // id never matches.
    val marker =
        markers
            ?.sortedBy { marker -> marker.timestamp ?: Date() }
            ?.firstOrNull {
                (eventUnitId != null && it.eventUnit?.id == eventUnitId) ||
                    (phaseId != null && it.phase?.id == phaseId)
            } ?: return null

    val markerTimestamp = marker.timestamp ?: return null
    val startTimestamp = broadcastStart?.time ?: return null
    // The milliseconds difference is divided by 1000. A marker at broadcastStart + 150000 ms gives
    // 150.0, and one before the start gives a negative value.
    return (markerTimestamp.time.toDouble() - startTimestamp) / 1000
}
