/*
 * Turns video sessions and VODs into the view data behind live cards, VOD cards, full event replay
 * cards and short previews. Each public builder gets competitor data from CompetitorWidgetMapper,
 * sizes thumbnails through the URL transformer at LARGE, and formats times with FormatUtil or
 * relative time spans. Category text comes from mapping a VOD's category tags to text content ids,
 * resolving each id through the localized text lookup and joining the results with a separator
 * from string resources. The builders keep no state between calls beyond the injected
 * collaborators, so they can be called in any order.
 */
package com.rentefen.obs.widget_videos.model

import android.content.Context
import android.text.format.DateUtils
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.commonui.competitors.model.CompetitorWidgetMapper
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.video.ResourceTag
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.VODType
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.widget_videos.StringRes
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The context is used only to read the separator string for category text, and getTextContentById
 * turns content ids into displayed text.
 */
class VideoWidgetMapper(
    val getTextContentById: GetLocalizedText,
    private val context: Context,
    val imageHelper: ImageUrlTransformer
) {

    // Maps a VOD category tag to its text content id; no tag or no value gives an empty id.
    private fun categoryRoute(tag: ResourceTag?): String {
        // Both the tag value and every enum value are lowercased with the same default locale, so
        // the match ignores case.
        val value = tag?.value?.lowercase(Locale.getDefault()) ?: return ""
        // Any value not listed falls to "general/highlight", so an unrecognised category still
        // gets a label instead of an empty id.
        return when (value) {
            VODResourceTagValue.INTERVIEW.value.lowercase(Locale.getDefault()) -> "vodCategories/interview"
            VODResourceTagValue.FULL_EVENT_REPLAY.value.lowercase(Locale.getDefault()) -> "general/fullEventReplay"
            VODResourceTagValue.CLOSING_CEREMONY.value.lowercase(Locale.getDefault()) -> "vodCategories/closing_ceremony"
            VODResourceTagValue.OPENING_CEREMONY.value.lowercase(Locale.getDefault()) -> "vodCategories/opening_ceremony"
            VODResourceTagValue.SPORT_EXPLANATION.value.lowercase(Locale.getDefault()) -> "vodCategories/sport_explanation"
            VODResourceTagValue.VENUE_GUIDE.value.lowercase(Locale.getDefault()) -> "vodCategories/venue_guide"
            VODResourceTagValue.FEATURE.value.lowercase(Locale.getDefault()) -> "vodCategories/feature"
            else -> "general/highlight"
        }
    }

    /**
     * Duplicate ids are dropped before lookup, so two tags that map to "general/highlight" show
     * that text once. A null list gives null, and an empty list gives an empty string. The
     * separator is the resource string with a space on each side, for example "Interview <sep>
     * Feature".
     */
    private fun joinContentTexts(values: List<String>?): String? {
        return values?.distinct()?.joinToString(separator = " ${context.getString(StringRes.id)} ") {
            getTextContentById.getText(ContentParams(it))
        }
    }

    /**
     * The session's sport wins. The VOD's sport is the fallback, and an empty string is used when
     * neither has one.
     */
    private fun sportName(session: VideoSession, vod: VOD): String {
        return session.sport?.name ?: vod.sport?.name.orEmpty()
    }

    /**
     * The range is blank only when both ends are missing. With one end missing, that side shows
     * "--", so a start with no end renders as "<start> - --".
     */
    private fun formatBroadcastRange(start: Date?, end: Date?): String {
        if (start == null && end == null) {
            return ""
        }
        return "${formatTime(start)} - ${formatTime(end)}"
    }

    private fun formatTime(date: Date?): String {
        if (date == null) return "--"

        // The date is moved to the device's default time zone before formatting. A null result
        // from the formatter also shows as "--".
        val timeZone = TimeZone.getDefault()
        return FormatUtil.formatDate(date.convertTimeZone(timeZone), FormatUtil.FormatType.TIME) ?: "--"
    }

    /**
     * Competitors come only from the active schedule item. With no active item, the null athletes
     * list is passed straight to CompetitorWidgetMapper.
     */
    fun buildSessionItem(videoSession: VideoSession, favoriteCountryCodes: List<String>): LiveVideoViewData {
        val viewData = CompetitorWidgetMapper.buildViewData(
            videoSession.activeScheduleItem?.athletes,
            checkForTeams = true,
            false
        )
        return LiveVideoViewData(
            videoSessionId = videoSession.id,
            sportName = videoSession.sport?.name,
            imageUrl = imageHelper.transformUrl(videoSession.thumbnail, ImageSize.LARGE),
            eventName = videoSession.title,
            isLive = videoSession.isLiveOrPrelive,
            status = videoSession.status,
            competitorViewMode = viewData.viewMode,
            athleteNames = viewData.athleteNames,
            countryCodes = viewData.countryCodes,
            favoriteCountryCodes = favoriteCountryCodes,
            competitorsViewData = viewData.viewData,
            duration = formatBroadcastRange(videoSession.broadcastStart, videoSession.broadcastEnd),
            sessionHasStream = videoSession.hasStream
        )
    }

    /**
     * The card has two shapes. Without a ferSession it is a plain VOD card with no competitors,
     * whose category content id comes from the first category tag. With a ferSession, competitors
     * and the preferred thumbnail and sport come from that session.
     */
    fun buildVodItem(
        vod: VOD,
        state: VideoCardViewData.CardStyle = VideoCardViewData.CardStyle.LIGHT,
        showFavoriteIndicator: Boolean = false,
        isLive: Boolean = false,
        currentCategoryOnly: Boolean = false,
        favoriteCountryCodes: List<String> = emptyList(),
        showTag: Boolean = true
    ): VideoCardViewData {

        // The session is copied to a local val so the null check smart-casts it for the else
        // branch.
        val ferSession = vod.ferSession
        return if (ferSession == null) {
            VideoCardViewData(
                vodId = vod.id,
                videoImageUrl = imageHelper.transformUrl(vod.thumbnail, ImageSize.LARGE),
                title = vod.title.orEmpty(),
                duration = FormatUtil.formatDuration(vod.duration),
                primaryDescription = vod.sport?.name.orEmpty(),
                styleState = state,
                timeSinceVideo = vod.publishedAt?.let { DateUtils.getRelativeTimeSpanString(it.time).toString() },
                showFavoriteIndicator = showFavoriteIndicator,
                showTags = showTag,
                competitorViewMode = CompetitorViewMode.NONE,
                favoriteCountryCodes = favoriteCountryCodes,
                vodType = vod.vodType,
                secondaryDescription = buildCategoryText(vod, currentCategoryOnly),
                vodCategoryContentId = categoryRoute(vod.tags?.firstOrNull{it.isVodCategory()})
            )
        } else {
            // Only the first schedule item's athletes are used, whatever the other items hold.
            val viewData = CompetitorWidgetMapper.buildViewData(
                ferSession.scheduleItems?.firstOrNull()?.athletes,
                checkForTeams = true,
                false
            )
            // This branch takes isLive from the caller and leaves vodCategoryContentId unset. The
            // title prefers the VOD's, then the session's, then an empty string.
            VideoCardViewData(
                videoSessionId = ferSession.id,
                vodId = vod.id,
                primaryDescription = sportName(ferSession, vod),
                duration = FormatUtil.formatDuration(vod.duration),
                isLive = isLive,
                title = vod.title ?: ferSession.title ?: "",
                videoImageUrl = imageHelper.transformUrl(ferSession.thumbnail ?: vod.thumbnail, ImageSize.LARGE),
                styleState = state,
                timeSinceVideo = vod.publishedAt?.let { DateUtils.getRelativeTimeSpanString(it.time).toString() },
                showFavoriteIndicator = showFavoriteIndicator,
                showTags = showTag,
                athleteNames = viewData.athleteNames,
                favoriteCountryCodes = favoriteCountryCodes,
                competitorViewMode = viewData.viewMode,
                countryCodes = viewData.countryCodes,
                vodType = vod.vodType,
                secondaryDescription = buildCategoryText(vod, currentCategoryOnly)
            )
        }
    }

    /**
     * Athletes come from the active schedule item, falling back to the first schedule item. The
     * secondary text is always the full event replay label and vodType is always FER, whatever
     * tags the session has.
     */
    fun buildFerItem(videoSession: VideoSession, categoryContentId: String? = null, favoriteCountryCodes: List<String> = emptyList()): VideoCardViewData {
        val viewData = CompetitorWidgetMapper.buildViewData(
            videoSession.activeScheduleItem?.athletes ?: videoSession.scheduleItems?.firstOrNull()?.athletes,
            checkForTeams = true,
            false
        )

        return VideoCardViewData(
            videoSessionId = videoSession.id,
            title = videoSession.title.orEmpty(),
            primaryDescription = videoSession.sport?.name.orEmpty(),
            videoImageUrl = imageHelper.transformUrl(videoSession.thumbnail, ImageSize.LARGE),
            competitorViewMode = viewData.viewMode,
            athleteNames = viewData.athleteNames,
            countryCodes = viewData.countryCodes,
            favoriteCountryCodes = favoriteCountryCodes,
            isLive = videoSession.isLiveOrPrelive,
            secondaryDescription = getTextContentById.getText(ContentParams("general/fullEventReplay")),
            vodCategoryContentId = categoryContentId,
            vodType = VODType.FER,
            // Session cards show the broadcast time range where VOD cards show the duration
            duration = formatBroadcastRange(videoSession.broadcastStart, videoSession.broadcastEnd),
            timeSinceVideo = videoSession.broadcastPublished?.let { DateUtils.getRelativeTimeSpanString(it.time).toString() },
        )
    }

    /**
     * The preview takes the thumbnail and sport from the VOD itself even when a session is
     * attached, and it lists every category, not just the first.
     */
    fun buildVodSummary(vod: VOD): VideoPreview {
        val sessionId = vod.ferSession?.id
        return VideoPreview(
            sessionId = sessionId,
            vodId = vod.id,
            imageUrl = imageHelper.transformUrl(vod.thumbnail, ImageSize.LARGE),
            duration = FormatUtil.formatDuration(vod.duration),
            sports = vod.sport?.name.orEmpty(),
            eventName = vod.title.orEmpty(),
            videoType = buildCategoryText(vod).orEmpty(),
            timeOfPosting = vod.publishedAt?.let { DateUtils.getRelativeTimeSpanString(it.time).toString() }.orEmpty(),
        )
    }

    /**
     * When currentCategoryOnly is set, the method returns right after the first category tag. For
     * example, tags [interview, feature] yield only the interview text. With no category tags, the
     * empty list joins to an empty string.
     */
    private fun buildCategoryText(vod: VOD, currentCategoryOnly: Boolean = false): String? {
        val categories: MutableList<String> = mutableListOf()
        // forEach is inline, so the return inside the lambda leaves buildCategoryText itself and
        // not just the current iteration.
        vod.tags?.filter { it.isVodCategory() }?.forEach {
            categories.add(categoryRoute(it))
            if (currentCategoryOnly) {
                return joinContentTexts(categories)
            }
        }

        return joinContentTexts(categories)
    }
}
